/*
 * Parses a reply carrying a list of reward orders into RewardOrder objects, reading the array from
 * a top-level list key rather than from obj.
 */
package com.TalleZa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderListResponse extends BaseResponse implements Serializable {
    public List items;

    /**
     * Any exception, including one from a null json in the else branch, is caught and leaves
     * success false with items possibly partial.
     */
    public final void fillFromJson(JSONObject json) throws JSONException {
        try {
            // Only resultCode 0 builds the list; any other code stores resultMessage. A missing
            // resultCode throws and is caught, leaving items as it was.
            if (json != null && json.getInt("resultCode") == 0) {
                items = new ArrayList();
                JSONArray array = json.getJSONArray("list");
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject obj = array.getJSONObject(i);
                    RewardOrder order = new RewardOrder();
                    // Each order is added whatever its own success flag says.
                    order.fillFromJson(obj);
                    items.add(order);
                }
                success = true;
            } else {
                message = json.getString("resultMessage");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
