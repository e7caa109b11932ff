/*
 * Collects a feedback description, optional uploaded images and selected question categories, then
 * submits them to "mine/submitProposals". At start it fetches the categories from
 * "salesClient/questionClassify" and fills the tag flow with their names. Those names are kept in
 * mVals in the same order as the tags, so a tag position maps straight to a name. Photos come back
 * through onActivityResult; each one is uploaded in a background UiTask, and the returned address
 * is appended to urls, which the image grid shows. The submit button needs a non-empty description
 * and a confirmed dialog before submitFeedback runs.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.adapter.YjfkImageAdapter;
import com.example.kagebang_user.bean.AvatarPicUploadBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.QuestionClassifyBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.BitmapUtil;
import com.example.kagebang_user.util.SelectPhotoUtil;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.CustomGridManager;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.FileParam;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.example.lxtool.view.flowLayout.FlowLayout;
import com.example.lxtool.view.flowLayout.TagAdapter;
import com.example.lxtool.view.flowLayout.TagFlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class YjFkActivity extends BaseActivityGet {

    private EditText etMs;
    private RecyclerView rcyList;
    private TagFlowLayout tagWt;
    private TextView tvTj;
    /**
     * Category beans from the server; the whole list is replaced by the response in
     * questionClassify.
     */
    private List<QuestionClassifyBean.ExtendBean.DataBean> data = new ArrayList<>();
    /**
     * Category names in tag order, so index i is the name of tag i. submitFeedback relies on this
     * to turn selected tag positions into names. It is only appended to, never cleared.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Built on the first submit tap and reused for later taps; onDestroy dismisses and releases
     * it.
     */
    private BaseHintDialog baseHintDialog;
    /**
     * Server addresses of uploaded images, in upload order. upload appends to it, the adapter's
     * delete callback removes from it, and submitFeedback joins it into imageUrls.
     */
    private List<String> urls = new ArrayList<>();
    private YjfkImageAdapter photoImageAdapter;

    private void findViews() {
        tagWt = (TagFlowLayout) findViewById(R.id.tagWt);
        etMs = (EditText) findViewById(R.id.erMs);
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        tvTj = (TextView) findViewById(R.id.tvTj);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("意见反馈");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tvTj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is the only field that is required; no image or category has to
                // be chosen.
                if (StringUtil.isEmpty(etMs.getText().toString())) {
                    ToastUtil.show(YjFkActivity.this, "请具体描述问题");
                    return;
                } else {
                    // The dialog is created lazily so its confirm callback, which starts the
                    // submission, is wired only once.
                    if (baseHintDialog == null) {
                        baseHintDialog = new BaseHintDialog(YjFkActivity.this, "是否提交?", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                submitFeedback();
                            }
                        });
                    }
                    baseHintDialog.show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yj_fk;
    }

    @Override
    protected void initData() {
        questionClassify();
    }

    @Override
    protected void initUI() {
        findViews();
        initRv();
    }

    private void initRv() {

        // Four-column vertical grid for the image thumbnails.
        CustomGridManager gridLayoutManager = new CustomGridManager(this, 4, GridLayoutManager.VERTICAL, false);
        photoImageAdapter = new YjfkImageAdapter(this, new YjfkImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping any item opens the photo picker with a limit of 9. The choice returns
                // through onActivityResult.
                SelectPhotoUtil.photo(YjFkActivity.this, 9);
            }

            @Override
            public void delete(int pos) {
                // Removes the address at the tapped position from urls, then redraws the grid so
                // thumbnails and list stay in step.
                urls.remove(pos);
                photoImageAdapter.notifyDataSetChanged();
            }
        });
        rcyList.setLayoutManager(gridLayoutManager);
        rcyList.setAdapter(photoImageAdapter);
    }

    private void questionClassify() {
        List<JsonBean> list = new ArrayList<>();
        // The request carries no parameters; the response arrives in the callback below.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "salesClient/questionClassify", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                // A null result ends silently, with no toast and no tags.
                if (result == null) return;
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the top-level code is read first. Any value other than 200 shows the
                    // server's msg instead of parsing the bean.
                    if (object.getInt("code") == 200) {
                        QuestionClassifyBean bean = HttpUtils.fromJson(result, QuestionClassifyBean.class);
                        // If the bean, extend or data is missing, a failure toast is shown and the
                        // tag flow stays empty.
                        if (bean == null || bean.getExtend() == null || bean.getExtend().getData() == null) {
                            ToastUtil.show(YjFkActivity.this, "加载数据失败！");
                            return;
                        }
                        data = bean.getExtend().getData();
                        // With an empty list no adapter is set, so nothing can be selected and
                        // submitFeedback sends an empty classifyName.
                        if (data.size() > 0) {
                            // Names are added in server order, so data.get(i) and mVals.get(i)
                            // describe the same tag.
                            for (int i = 0; i < data.size(); i++) {
                                mVals.add(data.get(i).getClassify_name());
                            }
                            // Each name is inflated from item_tag_wt. onSelected and unSelected
                            // swap the background drawable and text color so the selection state
                            // is visible on the tag itself.
                            TagAdapter<String> tagAdapter = new TagAdapter<String>(mVals) {

                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView textView = (TextView) LayoutInflater.from(YjFkActivity.this).inflate(R.layout.item_tag_wt, tagWt, false);
                                    textView.setText(s);
                                    return textView;
                                }

                                @Override
                                public void onSelected(int position, View view) {
                                    super.onSelected(position, view);
                                    TextView textView = (TextView) view;
                                    textView.setBackgroundResource(R.drawable.shape_bg_e7f4ff_3_line65b9ff);
                                    textView.setTextColor(Color.parseColor("#65b9ff"));
                                }

                                @Override
                                public void unSelected(int position, View view) {
                                    super.unSelected(position, view);
                                    TextView textView = (TextView) view;
                                    textView.setBackgroundResource(R.drawable.shape_bg_00000000_3_line69888888);
                                    textView.setTextColor(Color.parseColor("#7e7e7e"));
                                }
                            };
                            tagWt.setAdapter(tagAdapter);
                        }
                    } else {
                        ToastUtil.show(YjFkActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(YjFkActivity.this, StringUtil.getString(msg));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 with RESULT_OK is handled; a cancelled picker does nothing.
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first selected item is uploaded. Its real path is used when it is
                    // non-null and non-empty; otherwise getPath is used.
                    if (selectList.get(0).getRealPath() != null && !"".equals(selectList.get(0).getRealPath())) {
                        upload(selectList.get(0).getRealPath());
                    } else {
                        upload(selectList.get(0).getPath());
                    }
                }
            }
        }
    }

    private void upload(String uri) {
        // The wait dialog is shown here and hidden at the start of onUiRun, whatever the outcome.
        showWaitDialog();
        new UiTask() {
            // Written on the worker thread in onRun and read in onUiRun. It stays null when there
            // is no network or the upload throws, and then nothing is added.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(YjFkActivity.this)) {
                        List<FileParam> files = new ArrayList<>();
                        // The image is compressed through BitmapUtil and sent as a single file
                        // part with an empty name.
                        files.add(new FileParam("", null, BitmapUtil.compressImage(uri)));
                        string = HttpUtils.getUploadFiles(
                                "mine/singlePicUpload", basePost, files);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject javaSon = new JSONObject(string);
                    if (javaSon.getInt("code") == 200) {
                        AvatarPicUploadBean chooseBean = HttpUtils.fromJson(string, AvatarPicUploadBean.class);
                        if (chooseBean == null || chooseBean.getExtend() == null) {
                            return;
                        }
                        // extend.data is the stored image address. It is appended, then the list
                        // is handed to the adapter so the new thumbnail appears.
                        urls.add(chooseBean.getExtend().getData());
                        photoImageAdapter.setList(urls);
                    } else {
                        ToastUtil.show(YjFkActivity.this, javaSon.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Posts the member id, description, image addresses and selected categories. On code 200 it
     * shows a toast and closes the screen.
     */
    private void submitFeedback() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // memberId comes from shared preferences and is sent as an empty string when none
                // is stored.
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                if (!StringUtil.isEmpty(etMs.getText().toString())) {
                    basePost.putParam("description", etMs.getText().toString());
                }
                // The addresses are joined with ';' and the trailing separator is cut off. For
                // example, ["a","b"] builds "a;b;" and sends "a;b". An empty list sends ""
                // instead.
                if (urls != null && urls.size() > 0) {
                    String str = "";
                    for (int i = 0; i < urls.size(); i++) {
                        str += urls.get(i) + ";";
                    }
                    basePost.putParam("imageUrls", str.substring(0, str.length() - 1));
                } else {
                    basePost.putParam("imageUrls", "");
                }
                // The selected category names, joined with ';' in tag order.
                Set<Integer> selected = tagWt.getSelectedList();
                String classify = "";
                // The loop walks mVals rather than the set, so the output follows tag order. With
                // mVals [A,B,C] and selected {2,0}, classify becomes "A;C".
                for (int i = 0; i < mVals.size(); i++) {
                    if (selected.contains(i)) {
                        classify += (classify.isEmpty() ? "" : ";") + mVals.get(i);
                    }
                }
                basePost.putParam("classifyName", classify);

                try {
                    if (NetworkUtil.getNetWorkStatus(YjFkActivity.this)) {
                        // The request goes out only when NetworkUtil reports a connection;
                        // otherwise string stays null and onUiRun returns early.
                        string = HttpUtils.getBaseDataReturn("mine/submitProposals", basePost);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject javaSon = new JSONObject(string);
                    // On code 200 the screen closes. Any other code keeps the screen open so the
                    // user can retry, and shows the server's msg.
                    if (javaSon.getInt("code") == 200) {
                        ToastUtil.show(YjFkActivity.this, "提交成功");
                        finish();
                    } else {
                        ToastUtil.show(YjFkActivity.this, javaSon.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the destroyed activity. Nulling
        // it means a new instance would be built if needed.
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }
}
