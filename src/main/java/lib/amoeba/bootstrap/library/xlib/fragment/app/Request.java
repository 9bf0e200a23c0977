package lib.amoeba.bootstrap.library.xlib.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What an intent is to an activity: the fragment class to start (for install and class starts)
 * and the extras a fragment hands back with setResult. The extras stay in memory and are never
 * parcelled, so list values need not be serializable in fact.
 */
public class Request
{

    private final String className;
    private final Bundle extras = new Bundle();


    public Request()
    {
        this.className = null;
    }


    public Request(final Class<? extends IMasterFragment> clazz)
    {
        this.className = clazz.getName();
    }


    public String getClassName()
    {
        return className;
    }


    public Bundle getExtras()
    {
        return extras;
    }


    public Request putExtra(final String name, final boolean value)
    {
        extras.putBoolean(name, value);
        return this;
    }


    public Request putExtra(final String name, final int value)
    {
        extras.putInt(name, value);
        return this;
    }


    public Request putExtra(final String name, final Parcelable value)
    {
        extras.putParcelable(name, value);
        return this;
    }


    public Request putExtra(final String name, final Serializable value)
    {
        extras.putSerializable(name, value);
        return this;
    }


    public boolean getBooleanExtra(final String name, final boolean defaultValue)
    {
        return extras.getBoolean(name, defaultValue);
    }


    public int getIntExtra(final String name, final int defaultValue)
    {
        return extras.getInt(name, defaultValue);
    }


    public <T extends Parcelable> T getParcelableExtra(final String name)
    {
        return extras.getParcelable(name);
    }


    public Serializable getSerializableExtra(final String name)
    {
        return extras.getSerializable(name);
    }

}
