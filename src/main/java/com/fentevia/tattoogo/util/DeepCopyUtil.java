/*
 * Makes a deep copy of a Serializable object by writing it with Java serialization to an in-memory
 * byte array, then reading it back as a new object graph.
 */
package com.fentevia.tattoogo.util;

import com.hjq.toast.Toaster;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepCopyUtil {

    public static <T extends Serializable> T deepCopy(T serializable) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(serializable);
            out.close();

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bis);
            // Unchecked cast: the object read back has the input's class, so the cast to T holds.
            T copiedObject = (T) in.readObject();
            in.close();

            return copiedObject;
        } catch (NotSerializableException e) {
            // Raised when any object reachable from the input is not Serializable; the user sees a
            // toast saying label attributes need Serializable.
            Toaster.show("标签属性需要实现Serializable");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure ends here, so callers must handle a null copy.
        return null;
    }

}
