/*
 * Posts this app's package name as a form field to a configured API URL on a background thread. It
 * parses the JSON reply into one feedback record and up to three randomly chosen menu items, then
 * hands both, with a status code, to the caller's callback on the UI thread. doInBackground fills
 * the REQUEST_CODE, feedbackDto and menuItemDtos fields and onPostExecute reads them, so those
 * fields carry the results between the two phases. REQUEST_CODE starts at the 403 constant and is
 * replaced by the server's own code or by an error constant.
 */
package com.zenlara.asyntask;

import android.os.AsyncTask;

import com.zenlara.application.ConfigApplication;
import com.zenlara.application.Converter;
import com.zenlara.application.Logcat;
import com.zenlara.dto.FeedbackDto;
import com.zenlara.dto.MenuItemDto;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AsynctaskApi extends AsyncTask<String, Void, String> {
    private String packetname;
    private ArrayList<MenuItemDto> menuItemDtos;
    private FeedbackDto feedbackDto;
    /**
     * Final value is the server's "code" when it parses, the 500 constant on a non-200 HTTP status
     * or any exception, or the 403 constant when the entity has no content stream.
     */
    public int REQUEST_CODE = ConfigApplication.REQUEST_ERROR_ACCESS_403;

    /**
     * Implemented by the caller; called once per run from onPostExecute with the status and
     * whatever was parsed.
     */
    public interface returnData {
        void getResultArray(int REQUEST_CODE, FeedbackDto feedback,
                            ArrayList<MenuItemDto> arrMenu);
    }

    public String jsonResult = "";

    public returnData callback;

    /**
     * Both result containers are created empty here, so the callback always receives non-null
     * objects, even when the request fails before any parsing.
     */
    public AsynctaskApi(returnData callback, String packetname) {
        this.callback = callback;
        this.packetname = packetname;
        this.menuItemDtos = new ArrayList<MenuItemDto>();
        feedbackDto = new FeedbackDto();
    }

    @Override
    protected String doInBackground(String... params) {

        Logcat.e("LOGIN", " --- Start --- ");

        HttpResponse response = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ConfigApplication.linkAPI);
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
            nameValuePair.add(new BasicNameValuePair("packetname", packetname));
            // The single pair is sent URL-encoded as the POST body, matching the Content-Type
            // header added next.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            httpPost.addHeader("Content-Type",
                    "application/x-www-form-urlencoded");

            InputStream inputStream = null;
            Logcat.e("LOGIN", " --- statusLine --- ");
            response = httpclient.execute(httpPost);
            StatusLine statusLine = response.getStatusLine();
            Logcat.e("LOGIN", " --- statusLine --- " + statusLine);
            // Only HTTP 200 leads to parsing; any other status skips it and reports the 500
            // constant.
            if (statusLine.getStatusCode() == 200) {
                Logcat.e("LOGIN", " --- Start --- ");
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                if (inputStream != null) {
                    String strresult = Converter.convertInputStreamToString(inputStream);
                    Logcat.e("LOGIN", " --- inputStream --- ");
                    // The reply must be a JSON array whose first element holds "code" and
                    // "results"; an empty array or a missing key throws, and the catch below turns
                    // that into the 500 constant.
                    JSONArray arrayCode = new JSONArray(strresult);
                    JSONObject objectCode = arrayCode.getJSONObject(0);
                    // "code" is read as text and parsed; a non-numeric value throws
                    // NumberFormatException, which is also caught and mapped to 500.
                    REQUEST_CODE = Integer.parseInt(objectCode
                            .getString("code"));
                    Logcat.d("LOGIN", " --- REQUEST_CODE --- " + REQUEST_CODE);
                    // Any other server code is passed through unchanged, with empty feedback and
                    // menu.
                    if (REQUEST_CODE == 200) {
                        // Each nested value is fetched as text and parsed again into an object or
                        // array.
                        JSONObject jObject = new JSONObject(
                                objectCode.getString("results"));
                        JSONArray arr_feedback = new JSONArray(
                                jObject.getString("feedback"));
                        // Every element writes the same four fields of the single feedbackDto, so
                        // the last element's values are the ones kept.
                        for (int i = 0; i < arr_feedback.length(); i++) {
                            JSONObject obj_feedback = arr_feedback
                                    .getJSONObject(i);
                            feedbackDto.setEmail(Converter
                                    .decryptBase64(obj_feedback
                                            .getString("email")));
                            feedbackDto.setFanpage(Converter
                                    .decryptBase64(obj_feedback
                                            .getString("fanpage")));
                            feedbackDto.setVideo_demo( Converter
                                    .decryptBase64(obj_feedback
                                            .getString("video_demo")));
                            feedbackDto.setWeb_demo( Converter
                                    .decryptBase64(obj_feedback
                                            .getString("web_demo")));
                        }
                        JSONArray arr_menu = new JSONArray(
                                jObject.getString("menu"));
                        // All menu entries are collected first so the selection below can draw
                        // from the full list.
                        ArrayList<MenuItemDto> arrTotalmenu = new ArrayList<MenuItemDto>();
                        for (int i = 0; i < arr_menu.length(); i++) {
                            JSONObject obj_menu = arr_menu.getJSONObject(i);
                            MenuItemDto ob = new MenuItemDto();
                            ob.setTitle(Converter.decryptBase64(obj_menu
                                    .getString("name")));
                            ob.setThumb(Converter.decryptBase64(obj_menu
                                    .getString("thumb")));
                            ob.setPacket(Converter.decryptBase64(obj_menu
                                    .getString("packet")));
                            arrTotalmenu.add(ob);
                        }
                        // pick up to 3 random menu items
                        if (arrTotalmenu.size() >= 3) {
                            // Draws without replacement: each pass removes the picked item, so no
                            // item is chosen twice. With 5 items and random values 0.5 then 0.99,
                            // index 2 is taken, the list shrinks to 4, then index 3 is taken.
                            for (int i = 0; i < 3; i++) {
                                int minR = 0;
                                int maxR = arrTotalmenu.size();
                                // Math.random() is in [0, 1), so valueR is always in [0, size -
                                // 1]; minR is 0, so this is plain scaling.
                                int valueR = (int) (Math.random() * (maxR - minR))
                                        + minR;

                                menuItemDtos.add(arrTotalmenu.get(valueR));
                                arrTotalmenu.remove(valueR);
                            }
                        } else {
                            // With fewer than three entries, all are kept in server order; with
                            // none, the menu stays empty.
                            for (int i = 0; i < arrTotalmenu.size(); i++) {
                                menuItemDtos.add(arrTotalmenu.get(i));
                            }
                        }
                        arrTotalmenu.clear();
                    }
                } else {
                    REQUEST_CODE = ConfigApplication.REQUEST_ERROR_ACCESS_403;
                }
            } else {
                REQUEST_CODE = ConfigApplication.REQUEST_ERROR_ACCESS_500;
                Logcat.e("", "statusLine : " + statusLine);
            }
        } catch (Exception e) {
            // Catches network, JSON and number errors alike; feedbackDto may already hold values
            // set before the failure.
            REQUEST_CODE = ConfigApplication.REQUEST_ERROR_ACCESS_500;
            Logcat.e("InputStream", e.getLocalizedMessage());
        }
        // Always null; results reach onPostExecute through the fields instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground finishes, so the callback can touch views
        // directly.
        callback.getResultArray(REQUEST_CODE, feedbackDto, menuItemDtos);

    }

}
