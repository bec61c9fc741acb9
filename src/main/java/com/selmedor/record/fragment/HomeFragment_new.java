/*
 * Home screen that sends taps on its tiles to feature screens, lists saved recordings, and runs an
 * image-to-text flow. Recording and import features store their choice in type and go through
 * checkPermission, which asks for one missing permission at a time; each grant re-enters the
 * matching check method by request code until all are held and the screen opens. The file rows
 * live in dataList, the same list the adapter shows, and are rebuilt from DataHelper on resume and
 * after rename or delete. The picture flow picks one cropped image, fetches an access token, posts
 * the image for recognition and opens PictureToAudioActivity with the text.
 */
package com.selmedor.record.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gz.baselibrary.fragment.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.activity.AudioShowActivity;
import com.selmedor.record.activity.AudioTransActivity;
import com.selmedor.record.activity.FilesActivity;
import com.selmedor.record.activity.ImportAudioActivity;
import com.selmedor.record.activity.PictureToAudioActivity;
import com.selmedor.record.activity.RecordRecognitionActivity;
import com.selmedor.record.activity.RecordingActivity;
import com.selmedor.record.activity.TranslateActivity;
import com.selmedor.record.activity.UserActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.activity.WordToAudioActivity;
import com.selmedor.record.adapter.HomeFilesAdapter;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.ItemHomeFiles;
import com.selmedor.record.bean.OcrResultBean;
import com.selmedor.record.bean.ScriptBean;
import com.selmedor.record.db.DataHelper;
import com.selmedor.record.dialog.DialogUtil;
import com.selmedor.record.dialog.LoadingDialog;
import com.selmedor.record.utils.GlideEngine;
import com.selmedor.record.utils.TimeUtils;
import com.selmedor.record.utils.baidu_ocr.Base64Util;
import com.selmedor.record.utils.baidu_ocr.FileUtil;
import com.selmedor.record.utils.baidu_ocr.HttpUtil;
import com.selmedor.record.utils.toast_utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The layout comes from bindLayout; initView wires the list once, and onResume reloads its rows on
 * every return to this screen.
 */
public class HomeFragment_new extends BaseFragment {
    @BindView(R.id.rvAllFiles)
    RecyclerView rvAllFiles;
    @BindView(R.id.home_audioortext)
    View home_audioortext;
    @BindView(R.id.llNest)
    View llNest;
    @BindView(R.id.llF)
    View llF;
    /**
     * Feature chosen in onClick and read by checkPermission once every permission is held: 1
     * recognition, 2 recording, 3 import, 4 text to audio. It is kept in a field because the
     * permission round trip re-enters checkPermission later, from onRequestPermissionsResult.
     */
    private int type;
    /**
     * The same list instance is handed to the adapter in getdata, so every refresh clears it,
     * refills it and then passes it to setList.
     */
    private List<ItemHomeFiles> dataList = new ArrayList<>();
    private HomeFilesAdapter filesAdapter = new HomeFilesAdapter();
    private HomeAllFilesListener homeAllFilesListener;
    /**
     * Created in initView. It is shown when OCR starts and hidden on a token failure or once
     * recognition returns.
     */
    private LoadingDialog loadingDialog;

    public interface HomeAllFilesListener {
        void homeAllFiles();
    }

    public void setHomeAllFilesListener(HomeAllFilesListener homeAllFilesListener) {
        this.homeAllFilesListener = homeAllFilesListener;
    }

    public static HomeFragment_new getInstance() {
        HomeFragment_new fragment = new HomeFragment_new();
        return fragment;
    }

    /**
     * Single handler for every tile. Tiles with a permission gate set type before calling
     * checkPermission, because that call may only send a request and finish the job later. The
     * picture tile sets item and starts pictureToWord with no permission check. home_geshi and any
     * other id do nothing.
     */
    @OnClick({R.id.iv_lysb, R.id.home_recording, R.id.home_file_list,
            R.id.home_fanyi, R.id.home_user_center, R.id.home_audioortext,
            R.id.home_zhuan_yuyin, R.id.home_text_zhuan_yuyin, R.id.home_geshi,
            R.id.tvAll, R.id.ivHomeVip})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // A logged-in VIP opens VipActivity with a plain intent, a logged-in non-VIP goes
            // through VipActivity.start, and a logged-out user goes to the login screen.
            case R.id.ivHomeVip:
                if (RecordApplication.getInstance().isLogin()) {
                    if (RecordApplication.getInstance().isVip()) {
                        startActivity(new Intent(requireActivity(), VipActivity.class));
                    } else {
                        VipActivity.start(requireActivity());
                    }
                } else {
                    WXLoginActivity.startActiviy(requireActivity());
                }
                break;
            case R.id.iv_lysb:
                type = 1;
                checkPermission();
                break;
            case R.id.home_recording:
                //直接跳转和权限验证
                type = 2;
                checkPermission();
                break;
            case R.id.home_file_list:
                startActivity(new Intent(getActivity(), AudioTransActivity.class));
                break;
            case R.id.home_audioortext:
                type = 3;
                checkPermission();
                break;
            case R.id.tvAll:
                startActivity(new Intent(getActivity(), FilesActivity.class));
                break;
            case R.id.home_text_zhuan_yuyin:
                //直接跳转和权限验证
                type = 4;
                checkPermission();
                break;
            case R.id.home_zhuan_yuyin:
                // item decides the title that goes with the OCR result in accurateBasic1: 4 gives
                // one title, and any other value gives the other.
                item = 5;
                pictureToWord();
                break;
            case R.id.home_fanyi:
                startActivity(new Intent(getActivity(), TranslateActivity.class));
                break;
            case R.id.home_user_center:
                startActivity(new Intent(getActivity(), UserActivity.class));
                break;
            case R.id.home_geshi:
                break;
            default:
                break;
        }
    }

    /**
     * Checks audio, then write storage, then read storage, and requests only the first one
     * missing, under code 120. A grant calls this method again, so with all three missing the user
     * sees three requests before the screen for type opens.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.RECORD_AUDIO,
                    getString(R.string.permission_record_audio), 120);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 120);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 120);
        } else {
            // If type is still 0 because no gated tile was tapped, nothing is started.
            if (type == 1) {
                startActivity(new Intent(getActivity(), RecordRecognitionActivity.class).putExtra("title","录音识别"));
            } else if (type == 2) {
                startActivity(new Intent(getActivity(), RecordingActivity.class));
            } else if (type == 3) {
                startActivity(new Intent(getActivity(), ImportAudioActivity.class));
            } else if (type == 4) {
                startActivity(new Intent(getActivity(), WordToAudioActivity.class));
            }
        }
    }

    /**
     * Storage-only chain under code 121 that opens ImportAudioActivity once both storage
     * permissions are held.
     */
    private void check1Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 121);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 121);
        } else {
            startActivity(new Intent(getActivity(), ImportAudioActivity.class));
        }
    }

    /**
     * Same storage chain under code 122, but it opens nothing once both permissions are granted.
     */
    private void check2Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 122);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getContext(), android
                .Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale), 122);
        }
    }

    /**
     * When the system says a rationale is due, usually after an earlier denial, a dialog explains
     * the need first and only its OK button sends the request. Cancel has no listener, so it just
     * closes the dialog and the chain stops there. Otherwise the request goes out directly.
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * A null listener on a button still closes the dialog when tapped.
     */
    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener onPositiveButtonClicked,
                                   String positiveText, DialogInterface.OnClickListener onNegativeButtonClicked,
                                   String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClicked);
        builder.setNegativeButton(negativeText, onNegativeButtonClicked);
        builder.show();
    }

    /**
     * Only a grant moves the flow on; a denial ends the chain with no message. Re-running the
     * check method for the code picks up the next missing permission, or opens the screen when
     * none is left.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers an empty result array
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 120) {
                checkPermission();
            } else if (requestCode == 121) {
                check1Permission();
            } else if (requestCode == 122) {
                check2Permission();
            }
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before any tile can start OCR, since getAuth shows it at once.
        loadingDialog = new LoadingDialog(getContext());
        initAllFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload waits 500 ms on the list view's queue. It then rebuilds dataList from every
        // stored script and toggles the header views, so coming back from a recording or edit
        // screen shows current rows.
        rvAllFiles.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page may have been closed during the wait.
                if (getContext() == null) {
                    return;
                }
                dataList.clear();
                // Each ScriptBean becomes one row with its time formatted. The constant 1 is the
                // same value passed when rows are rebuilt after rename and delete.
                for (ScriptBean scriptBean : DataHelper.Companion.getScriptData(getContext())) {
                    dataList.add(new ItemHomeFiles(scriptBean.getTitle(), TimeUtils.getTime(scriptBean.getTime())
                            , scriptBean.getDuration(), scriptBean.getTextCount(), 1, scriptBean.getId()));
                }
                filesAdapter.setList(dataList);
                // dataList is never null here, so only emptiness counts. With zero rows, llNest
                // and llF are hidden and the adapter shows its empty layout.
                if (dataList !=null && dataList.size()>0){
                    llNest.setVisibility(View.VISIBLE);
                    llF.setVisibility(View.VISIBLE);
                }else{
                    llNest.setVisibility(View.GONE);
                    llF.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    private void initAllFiles() {
        // The adapter is attached before its data and listeners are set.
        rvAllFiles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAllFiles.setAdapter(filesAdapter);
        getdata();
        initAdapter();
    }

    private void getdata() {
        // The adapter gets dataList itself, so later clears and refills act on its data. The list
        // is still empty here; rows first arrive from onResume. The empty layout shows whenever
        // there are no rows.
        filesAdapter.setNewInstance(dataList);
        filesAdapter.setEmptyView(R.layout.layout_home_files_empty);
    }

    private void initAdapter() {
        // Registering ivSetting routes taps on that icon to onItemChildClick, which opens the
        // options menu, instead of the row click.
        filesAdapter.addChildClickViewIds(R.id.ivSetting);
        filesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row's database id is passed as the long extra "id".
                long id = ((ItemHomeFiles) adapter.getData().get(position)).getId();
                Intent intent = new Intent();
                intent.setClass(getContext(), AudioShowActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        filesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int adapterPosition) {
                // The option indexes are 0 share, 1 rename and 2 delete, and they match the switch
                // cases below.
                DialogUtil.showListDialog(getContext(), Arrays.asList("分享", "重命名", "删除"), new DialogUtil.ListDialog() {
                    @Override
                    public void listDialog(int which) {
                        switch (which) {
                            case 0:
                                //分享
                                home_audioortext.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.showShareFileDialog(getContext(),
                                                RecordApplication.getInstance().isVip(),
                                                RecordApplication.getInstance().isLogin(),
                                                ((ItemHomeFiles) adapter.getData().get(adapterPosition)).getId());
                                    }
                                }, 300);
                                break;
                            case 1:
                                //重命名
                                String title = dataList.get(adapterPosition).getTitle();
                                DialogUtil.setNewName(getContext(), title.substring(0, title.lastIndexOf(".")), new DialogUtil.SaveNewName() {
                                    @Override
                                    public void saveNewName(String newName) {
                                        // The id is read before dataList is cleared. updateName
                                        // returns the full list of scripts, which replaces every
                                        // row. The headers are not toggled because the row count
                                        // does not change.
                                        long id = ((ItemHomeFiles) adapter.getData().get(adapterPosition)).getId();
                                        dataList.clear();
                                        List<ScriptBean> scriptBeans = DataHelper.Companion.updateName(getContext(), newName + title.substring(title.lastIndexOf(".")), id);
                                        for (ScriptBean scriptBean : scriptBeans) {
                                            dataList.add(new ItemHomeFiles(scriptBean.getTitle(), TimeUtils.getTime(scriptBean.getTime()),
                                                    scriptBean.getDuration(), scriptBean.getTextCount(), 1, scriptBean.getId()));
                                        }
                                        filesAdapter.setList(dataList);
                                    }
                                });
                                break;
                            case 2:
                                //删除
                                long id = ((ItemHomeFiles) adapter.getData().get(adapterPosition)).getId();
                                dataList.clear();
                                List<ScriptBean> scriptBeans = DataHelper.Companion.del(getContext(), id);
                                for (ScriptBean scriptBean : scriptBeans) {
                                    dataList.add(new ItemHomeFiles(scriptBean.getTitle(), TimeUtils.getTime(scriptBean.getTime()),
                                            scriptBean.getDuration(), scriptBean.getTextCount(), 1, scriptBean.getId()));
                                }
                                filesAdapter.setList(dataList);
                                if (dataList !=null && dataList.size()>0){
                                    llNest.setVisibility(View.VISIBLE);
                                    llF.setVisibility(View.VISIBLE);
                                }else{
                                    llNest.setVisibility(View.GONE);
                                    llF.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Set to 5 by the picture tile and read only when the title for the OCR result screen is
     * chosen.
     */
    private int item;

    /**
     * Opens the gallery for exactly one image, with no camera, and with free-form crop, rotation
     * and compression. The chosen file's path goes to getAuth; a cancel does nothing.
     */
    private void pictureToWord() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .isPreviewImage(true)
                .isCamera(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .rotateEnabled(true)
                .isDragFrame(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //结果回调
                        String filePath;
                        // get(0) relies on the one-image limit set above. On Android 10 and later,
                        // the copied path is used when the picker set one, and the real path
                        // otherwise.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            filePath = result.get(0).getPath();
                        } else {
                            //Android 10
                            if (result.get(0).getAndroidQToPath() == null) {
                                filePath = result.get(0).getRealPath();
                            } else {
                                filePath = result.get(0).getAndroidQToPath();
                            }
                        }
                        getAuth(filePath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Two steps run in turn: fetch an OCR access token, then call recognition with it. If the
     * token request fails, the loading dialog is hidden and the failure shown.
     */
    private void getAuth(String filePath) {
        // The dialog stays up through both network steps and is hidden only by a token failure or
        // by accurateBasic1.
        loadingDialog.show();
        getAuth(Cons.baiduOcrAPPKEY, Cons.baiduOcrSECRET)
                .observe(HomeFragment_new.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // A null token, posted on any token error, counts as empty here.
                        if (TextUtils.isEmpty(s)) {
                            loadingDialog.hide();
                            ToastUtils.show("识别失败，请检查网络");
                        } else {
                            accurateBasic1(filePath, s);
                        }
                    }
                });
    }

    /**
     * The dialog is hidden in both outcomes. Empty text, from a failure or from no words found,
     * shows a toast; otherwise the text goes out as the "ocr" extra.
     */
    private void accurateBasic1(String filePath, String accessToken) {
        accurateBasic(filePath, accessToken)
                .observe(HomeFragment_new.this, new Observer<String>() {
                    @Override
                    public void onChanged(String wrodData) {
                        loadingDialog.hide();
                        if (TextUtils.isEmpty(wrodData)) {
                            ToastUtils.show("未识别到文字，请重试");
                        } else {
                            Intent intent = new Intent(getContext(), PictureToAudioActivity.class);
                            intent.putExtra("ocr", wrodData);
                            intent.putExtra("title",item==4?"图片转文字":"图片转语音");
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Runs on a background thread and posts the joined recognized lines, one per line. Any
     * failure, including a response with no words_result, is printed and posts an empty text.
     */
    private MutableLiveData<String> accurateBasic(String filePath, String accessToken) {
        // A new LiveData is made on every call. The worker thread fills it with postValue, and the
        // observer receives the value on the main thread.
        MutableLiveData<String> mwrodData = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 本地文件路径
                    byte[] imgData = FileUtil.readFileByBytes(filePath);
                    String imgStr = Base64Util.encode(imgData);
                    String imgParam = URLEncoder.encode(imgStr, "UTF-8");

                    String param = "image=" + imgParam;

                    // 百度OCR入口
                    String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", accessToken, param);

                    StringBuffer wordData = new StringBuffer();
                    Gson gson = new Gson();
                    OcrResultBean resultBean = gson.fromJson(result, OcrResultBean.class);
                    List<OcrResultBean.WordsResult> wordsResult = resultBean.getWordsResult();
                    // Each recognized line is followed by a newline: results "Hello" and "World"
                    // give "Hello\nWorld\n".
                    for (OcrResultBean.WordsResult wordsResult1 : wordsResult) {
                        wordData.append(wordsResult1.getWords()).append("\n");
                    }
                    mwrodData.postValue(wordData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    mwrodData.postValue("");
                }
            }
        }).start();
        return mwrodData;
    }


    /**
     * Fetches an access token with the client_credentials grant on a background thread, using the
     * key and secret from Cons. On any error it posts null.
     */
    private MutableLiveData<String> getAuth(String ak, String sk) {
        // Same pattern as accurateBasic: a new LiveData is filled once from the worker thread.
        MutableLiveData<String> mAccess_token = new MutableLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取token地址
                String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
                String getAccessTokenUrl = authHost
                        // 1. grant_type为固定参数
                        + "grant_type=client_credentials"
                        // 2. 官网获取的 API Key
                        + "&client_id=" + ak
                        // 3. 官网获取的 Secret Key
                        + "&client_secret=" + sk;
                HttpURLConnection connection = null;
                try {
                    URL realUrl = new URL(getAccessTokenUrl);
                    // 打开和URL之间的连接
                    connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // 获取所有响应头字段
                    Map<String, List<String>> map = connection.getHeaderFields();
                    // 遍历所有的响应头字段
                    for (String key : map.keySet()) {
                        System.err.println(key + "--->" + map.get(key));
                    }
                    // 定义 BufferedReader输入流来读取URL的响应
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    // Lines are joined with no separator, which is enough for a single JSON body.
                    String result = "";
                    String line;
                    while ((line = in.readLine()) != null) {
                        result += line;
                    }
                    in.close();
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when the field is missing, as with an error response. The
                    // catch below then posts null, which getAuth(filePath) reports as a failure.
                    String access_token = jsonObject.getString("access_token");
                    mAccess_token.postValue(access_token);
                } catch (Exception e) {
                    mAccess_token.postValue(null);
                } finally {
                    // Runs on success and on failure, so the connection is always released.
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();

        return mAccess_token;
    }
}
