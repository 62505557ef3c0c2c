/*
 * Holds a shared cached thread pool, built when the class loads, and clears the image cache
 * directory.
 */
package com.TalleZa.Common;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCacheUtil
{
    private static int maxThreads = 1;

    private static int maxCacheBytes = 1048576;

    public static ExecutorService executor;
    static
    {
        ImageCacheUtil.executor = Executors.newCachedThreadPool();
    }
    public static void clearImageCache()
    {
        File defaultDir = new File("/sdcard/talleza/image");
        if (defaultDir.exists())
        {
            if (defaultDir.isDirectory())
            {
                String[] children = defaultDir.list();
                // Only plain files directly in the directory are deleted; subdirectories and their
                // contents are left, and a failed delete is ignored.
                for (int i = 0; i < children.length; i++)
                {
                    File f = new File("/sdcard/talleza/image" + File.separator
                            + children[i]);
                    if (f.isFile())
                    {
                        f.delete();
                    }
                }
            }
        }
    }
}
