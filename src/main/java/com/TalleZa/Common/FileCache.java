/*
 * Reads a serialized object back from a file on external storage named by MD5Digest.computeHex of
 * the key. It returns the object only if the file was modified within the last hour, and null
 * otherwise.
 */
package com.TalleZa.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Calendar;
import java.util.Date;

public final class FileCache
{
    public static Object readCache(String key)
    {
        File cache = new File("/sdcard/talleza/" + new MD5Digest().computeHex(key));
        long second = 0l;
        Object result = null;
        if (cache.exists())
        {
            Date date = new Date(cache.lastModified());
            second = Calendar.getInstance().getTimeInMillis() - date.getTime();
            second = second / 1000;
            // Age in whole seconds is checked against 3600: a file 1800 seconds old is read, one
            // 7200 seconds old yields null.
            if (second <= 1 * 60 * 60)
            {
                // Another app can write into shared storage: only the app's own entities and
                // java.lang values are read back.
                try (FileInputStream fileInput = new FileInputStream(cache);
                    ObjectInputStream objectInput = new ObjectInputStream(
                            fileInput) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                        {
                            if (!desc.getName().startsWith("com.TalleZa.entity.") && !desc.getName().startsWith("java.lang."))
                                throw new InvalidClassException(desc.getName());
                            return super.resolveClass(desc);
                        }
                    })
                {
                    // Any failure, including a class rejected by resolveClass, leaves result null,
                    // so callers see it like a missing entry.
                    result = objectInput.readObject();
                }
                catch (Exception e)
                {
                }
            }
        }
        return result;
    }

}
