package lib.amoeba.bootstrap.library.xlib.fragment.app;

/**
 * An activity that hosts a fragment stack.
 */
public interface IMasterActivity
{

    FragmentMaster getFragmentMaster();

}
