package com.channel.reader.apk.meta.util;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the channel reader library: the channel the app was packed for, from a
 * META-INF/channel_&lt;name&gt; entry of the installed package file.
 */
public class ChannelUtil {
    private static final String PREFIX = "META-INF/channel_";

    /**
     * @return the channel's name, or "" when the package has none or can't be read
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (Exception e) {
            // no package file to read
        }
        return "";
    }
}
