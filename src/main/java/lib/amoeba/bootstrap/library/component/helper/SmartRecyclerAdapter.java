/*
 * Generic recycler adapter that passes each of its four constructors straight to
 * EasyRecyclerAdapter, adding no state or behaviour. The constructors combine an optional initial
 * item list with an optional listener object.
 */
package lib.amoeba.bootstrap.library.component.helper;

import android.content.Context;

import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;

public class SmartRecyclerAdapter<T> extends EasyRecyclerAdapter<T>
{

    public SmartRecyclerAdapter(final Context context, final Class<? extends ItemViewHolder> itemViewHolderClass, final List<T> listItems)
    {
        super(context, itemViewHolderClass, listItems);
    }


    public SmartRecyclerAdapter(final Context context, final Class<? extends ItemViewHolder> itemViewHolderClass)
    {
        super(context, itemViewHolderClass);
    }


    /**
     * The listener is typed as Object, so any listener type compiles here. Its use is left to the
     * superclass.
     */
    public SmartRecyclerAdapter(final Context context, final Class<? extends ItemViewHolder> itemViewHolderClass, final List<T> listItems, final Object listener)
    {
        super(context, itemViewHolderClass, listItems, listener);
    }


    public SmartRecyclerAdapter(final Context context, final Class<? extends ItemViewHolder> itemViewHolderClass, final Object listener)
    {
        super(context, itemViewHolderClass, listener);
    }

}
