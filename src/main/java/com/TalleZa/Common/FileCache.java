package com.TalleZa.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Calendar;
import java.util.Date;

public final class FileCache
{
    public static Object readCache(String key)
    {
        File cache = new File("/sdcard/talleza/" + new FileNameResolver().computeHex(key));
        long second = 0l;
        Object result = null;
        if (cache.exists())
        {
            Date date = new Date(cache.lastModified());
            second = Calendar.getInstance().getTimeInMillis() - date.getTime();
            second = second / 1000;
            if (second <= 1 * 60 * 60)
            {
                try
                {
                    FileInputStream fileInput = new FileInputStream(cache);
                    ObjectInputStream objectInput = new ObjectInputStream(
                            fileInput);
                    result = objectInput.readObject();
                    objectInput.close();
                    fileInput.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        return result;
    }

}
