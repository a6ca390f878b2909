/*
 * Reads a JSON asset whose TextArray holds flat entries and turns each one into a
 * SingleTextJsonModel, copying width, height and textrect as strings and keeping file order. The
 * text comes from loadJSONFromAsset, and parse errors are swallowed so the entries read so far are
 * returned.
 */
package com.dormemex.cartooncomic.stripmaker.parser;

import android.content.Context;

import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json_StripFrame {
    private SingleTextJsonModel singledata;
    private Context context;
    private ArrayList<SingleTextJsonModel> frameList;

    public Json_StripFrame(Context context) {
        this.context = context;
    }

    public ArrayList<SingleTextJsonModel> readJsonFile(String assets_path) {
        // Recreated on each call, so a list a caller kept from an earlier call is not changed by a
        // later one.
        frameList = new ArrayList<>();
        try {
            JSONObject jobject = new JSONObject(loadJSONFromAsset(assets_path));
            JSONArray m_jArry = jobject.getJSONArray("TextArray");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                singledata = new SingleTextJsonModel();
                singledata.setWidth(jo_inside.getString("width"));
                singledata.setHeight(jo_inside.getString("height"));
                singledata.setRect(jo_inside.getString("textrect"));
                frameList.add(singledata);
            }
        } catch (Exception e) {

        }
        // An empty list comes back when TextArray is empty or parsing fails on its first entry.
        return frameList;
    }

    public String loadJSONFromAsset(String assets_path) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assets_path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {

            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
