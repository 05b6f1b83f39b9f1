/*
 * Callback contract for tile requests: success delivers the trimmed tile list with the request's
 * shortName, extra data and task id, and failure delivers the error with the same name and id.
 */
package com.caldetec.wowcher.ui.tiles;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.tiles.TilesResponse;

import java.util.ArrayList;

public interface TilesResponseListener {
    public void onSuccessTilesResponse(ArrayList<TilesResponse> tiles, String shortName, Object extraData, int taskId);
    public void onFailureTilesResponse(VolleyError error, String shortName, int taskId);
}
