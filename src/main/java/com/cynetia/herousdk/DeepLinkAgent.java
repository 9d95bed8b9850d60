/*
 * Turns the query string of an intent's data URI into static fields that the getters then return.
 * CheckDeepLink clears all fields first. It then splits the query on '&' and each part on '='. A
 * "deepvalue" value is read as two underscore-separated integers, and a "source" value is kept as
 * text. Any exception during parsing logs the message and clears the fields again. Because the
 * state is static and shared, each call replaces whatever the previous intent left.
 */
package com.cynetia.herousdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class DeepLinkAgent {
    /**
     * Becomes 1 as soon as one part with '=' is seen, even when its key is unknown.
     */
    public static int HasDeepLink;
    public static int DeepLinkType;
    public static int DeepLinkValue;
    public static String DeepLinkSource;

    public static void CheckDeepLink(Intent intent) {
        Uri intentUri = intent.getData();
        // Every intent clears every field first, so values from an earlier link do not carry over.
        Reset();
        if (intentUri == null) {
            return;
        }

        try {
            // A URI with no query gives null here, so split throws. The catch then resets, which
            // leaves the same state as having no link.
            String query = intentUri.getQuery();
            String[] queryParts = query.split("&");
            for (int i = 0; i < queryParts.length; i ++) {
                String queryPart = queryParts[i];
                // Only the text between the first and second '=' is used, so "source=a=b" stores
                // "a".
                String[] keyValue = queryPart.split("=");
                // Parsing stops at the first part without '=', and any fields that this link has
                // already set keep their values.
                if (keyValue.length < 2) {
                    Log.e("DeepLink", "Query part must be XXX=YYY");
                    return;
                }
                HasDeepLink = 1;
                switch (keyValue[0]) {
                    case "deepvalue":{
                        // For example, "deepvalue=3_42" sets type 3 and value 42. "3_x" throws
                        // NumberFormatException, and the catch clears every field, including a
                        // source set earlier. Anything after a second underscore is ignored.
                        String[] parts = keyValue[1].split("_");
                        if (parts.length < 2) {
                            Log.e("DeepLink", "Query part must be XXX=type_value");
                            return;
                        }
                        DeepLinkType = Integer.parseInt(parts[0]);
                        DeepLinkValue = Integer.parseInt(parts[1]);
                        break;
                    }
                    case "source":{
                        DeepLinkSource = keyValue[1];
                        break;
                    }
                    default: {
                        Log.e("DeepLink", "Query unknown key :" + keyValue[0]);
                        break;
                    }
                }
            }
        } catch(Exception e){
            Log.e("DeepLink", e.getMessage());
            Reset();
        }
    }

    public static int GetHasDeepLink() {
        return HasDeepLink;
    }

    public static int GetDeepLinkValue() {
        return DeepLinkValue;
    }

    public static int GetDeepLinkType() {
        return DeepLinkType;
    }

    public static String GetDeepLinkSource() {
        return DeepLinkSource;
    }

    public static void Reset() {
        HasDeepLink = 0;
        DeepLinkType = 0;
        DeepLinkValue = 0;
        DeepLinkSource = "";
    }
}
