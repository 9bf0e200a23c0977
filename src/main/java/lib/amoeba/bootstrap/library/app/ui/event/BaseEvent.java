/*
 * Bus event holding an enum type tag and optional typed data, both fixed at construction. The
 * one-argument constructor leaves data null.
 */
package lib.amoeba.bootstrap.library.app.ui.event;

public abstract class BaseEvent<T> {

    private T data;
    private Enum type;


    public BaseEvent(Enum type) {
        this.type = type;
        this.data = null;
    }


    public BaseEvent(Enum type, T data) {
        this.type = type;
        this.data = data;
    }


    public Enum getType() {
        return type;
    }


    public T getData() {
        return data;
    }

}
