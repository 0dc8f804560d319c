/*
 * Builds a request that lists objects in a storage bucket. The URL is the client's source followed
 * by "/b/", the bucket authority and "/o". The query parameters limit results to one level under
 * the client's path, with optional paging.
 */
package app.storage.requests;

import android.net.Uri;
import android.text.TextUtils;

import app.pairing.PairingClient;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class ListObjectsRequest extends StorageRequest
{
    public final Integer maxResults;
    public final String pageToken;
    
    public ListObjectsRequest(final PairingClient PairingClient, final FirebaseApp holder, final Integer maxResults, final String pageToken) {
        super(PairingClient, holder);
        this.maxResults = maxResults;
        this.pageToken = pageToken;
    }
    
    @Override
    public final Map queryParams() {
        final HashMap hashMap = new HashMap();
        // The leading slash is dropped and a trailing one added, so "/photos/cats" becomes prefix
        // "photos/cats/". A null or root path sends no prefix, which lists from the bucket top.
        String s = ((Uri)client.state).getPath();
        if (s == null) {
            s = "";
        }
        else if (s.startsWith("/")) {
            s = s.substring(1);
        }
        if (!s.isEmpty()) {
            hashMap.put("prefix", s.concat("/"));
        }
        // With "/" as delimiter, objects nested deeper than one level are grouped rather than
        // listed one by one.
        hashMap.put("delimiter", "/");
        final Integer maxResults = this.maxResults;
        if (maxResults != null) {
            hashMap.put("maxResults", Integer.toString(maxResults));
        }
        final String pageToken = this.pageToken;
        // A null or empty token is left out, so the first page is requested.
        if (!TextUtils.isEmpty((CharSequence)pageToken)) {
            hashMap.put("pageToken", pageToken);
        }
        return (Map)hashMap;
    }
    
    @Override
    public final Uri getRequestUrl() {
        final PairingClient pairingClient = this.client;
        // For example, a state authority of "bucket" gives a URL ending in "/b/bucket/o".
        return Uri.parse(String.valueOf((Uri)pairingClient.source) + "/b/" + ((Uri)pairingClient.state).getAuthority() + "/o");
    }
}
