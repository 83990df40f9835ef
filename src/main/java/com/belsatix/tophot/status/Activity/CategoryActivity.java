/*
 * Lists categories fetched from the remote service in a vertical RecyclerView. onCreate sets the
 * layout, and setupViews wires the adapter to the categories list and starts loadCategories before
 * the title is set. loadCategories sends an encoded JSON request; on success it decodes the reply,
 * refills categories in place and notifies the adapter. A network failure or a parsing error opens
 * a dialog whose retry button calls loadCategories again and whose exit button finishes the
 * activity.
 */
package com.belsatix.tophot.status.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Mode.Category;
import com.belsatix.tophot.status.adapter.CategoryAdapter;
import com.belsatix.tophot.status.network.ServiceProvider;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.AppUtils;
import com.belsatix.tophot.status.util.UrlCodec;
import com.google.gson.Gson;
import com.wastatus.share.friend.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryActivity extends BaseActivity{
    RecyclerView recyclerView;
    CategoryAdapter categoryAdapter;
    /**
     * This same list object is handed to the adapter in setupViews, and loadCategories refills it
     * in place before calling notifyDataSetChanged.
     */
    ArrayList<Category> categories=new ArrayList<>();

    /**
     * Seconds since the epoch as a decimal string, so 1,700,000,000,123 ms gives "1700000000". It
     * is read separately from the time field inside the body.
     */
    private String currentTimestamp() {
        long timestamp = System.currentTimeMillis() / 1000L;
        return String.valueOf(timestamp);
    }

    // Builds the request JSON and encodes it; falls back to the plain JSON if encoding fails
    private String buildRequestBody() {
        long timestamp = System.currentTimeMillis() / 1000L;
        String time = String.valueOf(timestamp);
        String pk = getPackageName();

        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("pk", pk);
            json.put("code", AppUtils.getVersionCode(this));
            json.put("type", "category");
            json.put("info", AppPreferences.getInfo(this));
        } catch (JSONException e) {
            // A failing put is only logged, so the keys after it are left out and the partly
            // filled object is still encoded and sent.
            e.printStackTrace();
        }

        String jsonString = json.toString();
        try {
            jsonString = UrlCodec.encryptUrlSafe(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    private void loadCategories(){

        // Retrofit delivers these callbacks on the main thread, so they can touch the adapter and
        // show dialogs directly.
        ServiceProvider.getService().getData(AppConfig.siteName, buildRequestBody(), currentTimestamp(), new Callback<Object>() {
            @Override
            public void failure(RetrofitError error) {
                showErrorDialog();
            }

            @Override
            public void success(Object o, Response response) {

                // A null body returns silently: no dialog appears and the list stays as it was.
                if(o==null)
                    return;
                // Gson turns the reply back into JSON text. The encoded payload is then pulled out
                // and decoded into the JSON string that is parsed below.
                String result=new Gson().toJson(o);

                try {
                    String dataDecode=AppUtils.extractData(result);
                    result = UrlCodec.decryptUrlSafe(dataDecode);
                    JSONObject objApp=new JSONObject(result);
                    // A missing data_apps leaves dataApp null, and the next line then throws.
                    // getJSONArray also throws when list_cat is missing, so both cases reach the
                    // catch and show the dialog.
                    JSONObject dataApp=objApp.optJSONObject("data_apps");
                    String prefixThumb=dataApp.optString("sub_thumb");
                    JSONArray listCat=dataApp.getJSONArray("list_cat");

                    // Clearing only after the reply has parsed keeps the old categories when
                    // decoding fails. An error inside the loop, though, leaves a partly filled
                    // list that is never notified.
                    categories.clear();
                    for (int i=0;i<listCat.length();i++){
                        JSONObject cat=listCat.getJSONObject(i);
                        Category category=new Category();

                        category.setId(cat.optString("cat_id"));
                        // The thumb is the shared sub_thumb prefix plus the category's own thumb,
                        // so "img/" and "a.png" give "img/a.png". Missing strings become "" and
                        // missing counts become 0.
                        category.setThumb(prefixThumb + cat.optString("thumb"));

                        category.setName(cat.optString("title"));
                        category.setViews(cat.optInt("view_count"));
                        category.setTotal(cat.optInt("total_items"));
                        category.setNewCount(cat.optInt("new_items"));

                        categories.add(category);
                    }

                    categoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    showErrorDialog();
                }
            }
        });

    }


    private void setupViews(){
        recyclerView = findViewById(R.id.listCategory);

        categoryAdapter=new CategoryAdapter(this,categories);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);


        loadCategories();
    }

    private void showErrorDialog(){
        // A late callback can arrive after the user has left, and the dialog is skipped then.
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setTitle("Error!").setMessage("Check your network connection!").setPositiveButton(R.string.btn_try, new  DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry issues a fresh request, and the current list stays until that request
                // succeeds.
                loadCategories();
            }
        }).setNegativeButton(R.string.btn_exit, new  DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        setupViews();

        setScreenTitle(getString(R.string.category));
    }

}
