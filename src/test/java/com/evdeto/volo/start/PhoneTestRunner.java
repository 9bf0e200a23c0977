package com.evdeto.volo.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.invoke.MethodHandles;

/**
 * The Robolectric runner for this app's tests and its start (use it in @RunWith).
 *
 * RxJava 1.2.1 (PlatformDependent) and Conscrypt look up android.os.Build$VERSION.SDK_INT through
 * the system class loader, outside Robolectric's sandbox, where the class would come from the
 * uninstrumented android-all jar on the test class path: its static init calls a native method and
 * fails with an Error that RxJava does not catch, so every RxJava scheduler (the app's first one
 * is made in Application.onCreate) breaks. Before anything asks, this runner gives the system class
 * loader an empty android.os.Build$VERSION: without an SDK_INT field the lookup fails with an
 * exception both libraries catch, and they take their plain-JVM path, as when no Android classes
 * are on the class path. Inside the sandbox the SDK's own Build.VERSION is unaffected.
 */
public class PhoneTestRunner extends RobolectricTestRunner {

    static {
        shieldBuildVersion();
    }

    public PhoneTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static void shieldBuildVersion() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        try {
            Class<?> build = Class.forName("android.os.Build", false, system);
            MethodHandles.privateLookupIn(build, MethodHandles.lookup()).defineClass(emptyClass("android/os/Build$VERSION"));
        } catch (ClassNotFoundException e) {
            // no Android classes outside the sandbox: nothing to shield
        } catch (LinkageError e) {
            // already defined (an earlier runner in this JVM did it, or it was loaded)
        } catch (ReflectiveOperationException | IOException | RuntimeException e) {
            System.err.println("PhoneTestRunner: could not shield android.os.Build$VERSION: " + e);
        }
    }

    /** The bytes of an empty package-private class with that internal name (class file 52). */
    private static byte[] emptyClass(String internalName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0xCAFEBABE);
        out.writeShort(0);                 // minor version
        out.writeShort(52);                // major version (Java 8)
        out.writeShort(5);                 // constant pool count (entries 1-4)
        out.writeByte(7);                  // #1 Class -> #2
        out.writeShort(2);
        out.writeByte(1);                  // #2 Utf8 this class
        out.writeUTF(internalName);
        out.writeByte(7);                  // #3 Class -> #4
        out.writeShort(4);
        out.writeByte(1);                  // #4 Utf8 java/lang/Object
        out.writeUTF("java/lang/Object");
        out.writeShort(0x0020);            // ACC_SUPER, package-private
        out.writeShort(1);                 // this class
        out.writeShort(3);                 // super class
        out.writeShort(0);                 // interfaces
        out.writeShort(0);                 // fields
        out.writeShort(0);                 // methods
        out.writeShort(0);                 // attributes
        out.flush();
        return bytes.toByteArray();
    }
}
