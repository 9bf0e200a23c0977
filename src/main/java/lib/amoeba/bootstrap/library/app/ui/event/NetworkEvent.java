/*
 * Bus event carrying a Boolean connectivity state, posted by BaseActivity with Type.NETWORK_STATE.
 */
package lib.amoeba.bootstrap.library.app.ui.event;

public class NetworkEvent extends BaseEvent<Boolean> {

    public NetworkEvent(Enum type, Boolean state) {
        super(type, state);
    }


    public enum Type {
        NETWORK_STATE
    }
}
