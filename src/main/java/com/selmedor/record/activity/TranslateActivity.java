/*
 * The screen's state is held in the document entity, the chosen languages and the last
 * translation. initView picks the default languages and, when start passed a document, fills the
 * title, the source text and the earlier translation from it. onViewClicked sends each tap to its
 * handler: a language dialog that replaces one of the languages, a network translation run on a
 * worker thread and posted back to the screen, the clipboard copy, or save. entity stays null
 * until the first save and then holds the saved document, so every later save updates that
 * document instead of inserting a new one.
 */
package com.selmedor.record.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.Tt;
import com.selmedor.record.R;
import com.selmedor.record.base.Cons;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.entity.TranslateBean;
import com.selmedor.record.sqlite.DatabaseUtils;
import com.selmedor.record.translate.TransApi;
import com.selmedor.record.utils.U;
import com.selmedor.record.window.LanguageDialog;
import com.selmedor.record.window.SaveRNWindow;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text translation: a source text, the two languages (each chosen in LanguageDialog, from auto to
 * English at first), the translation through TransApi with copy, and save as a text document
 * (type 0: des the source, destranslate the translation), or update the document it was opened
 * with.
 */
public class TranslateActivity extends BaseActivity {
    /**
     * The intent extra key that start writes and initView reads.
     */
    private static final String ENTITY = "entity";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.tv_result)
    TextView tvResult;

    private DocumentEntity entity;
    private TranslateBean from;
    private TranslateBean to;
    /**
     * Starts as "" rather than null, so the copy check and storeText can use it without a null
     * test. It changes only when a translation succeeds or a document is loaded.
     */
    private String translation = "";

    public static void start(Activity activity, DocumentEntity entity) {
        Intent intent = new Intent(activity, TranslateActivity.class);
        intent.putExtra(ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_translate;
    }

    @Override
    protected void initView() {
        super.initView();
        // The defaults depend on the order of the lists that TranslateBean.languages returns,
        // because the code takes index 0 from the source list and index 1 from the target list.
        from = TranslateBean.languages(true).get(0);
        to = TranslateBean.languages(false).get(1);
        tvFrom.setText(from.getName());
        tvTo.setText(to.getName());
        // Without the extra this is null, so the screen starts empty and the first save asks for a
        // name.
        entity = (DocumentEntity) getIntent().getSerializableExtra(ENTITY);
        if (entity != null) {
            title.setText(entity.getName());
            etSource.setText(entity.getDes());
            // Maps a missing stored translation to "" to keep translation non-null.
            translation = entity.getDestranslate() == null ? "" : entity.getDestranslate();
            tvResult.setText(translation);
        }
    }

    @OnClick({R.id.back, R.id.tv_from, R.id.tv_to, R.id.translate, R.id.copy, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_from:
                // Choosing a language only replaces from or to. Nothing is translated again until
                // the translate button is tapped.
                new LanguageDialog(this, R.style.customer_service_dialog, TranslateBean.languages(true), bean -> {
                    from = bean;
                    tvFrom.setText(bean.getName());
                }).show();
                break;
            case R.id.tv_to:
                new LanguageDialog(this, R.style.customer_service_dialog, TranslateBean.languages(false), bean -> {
                    to = bean;
                    tvTo.setText(bean.getName());
                }).show();
                break;
            case R.id.translate:
                translate();
                break;
            case R.id.copy:
                // Checks the stored result, not tvResult's text. The two are always set together.
                if (translation.isEmpty()) {
                    Tt.show(this, "没有翻译的文字，不能复制");
                } else {
                    ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setPrimaryClip(ClipData.newPlainText(null, translation));
                    Tt.show(this, "复制成功");
                }
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * Trimmed, so text made only of whitespace counts as empty for both translate and save.
     */
    private String source() {
        return etSource.getText().toString().trim();
    }

    /** Asks the translate API off the main thread and shows the answer. */
    private void translate() {
        String text = source();
        if (text.isEmpty()) {
            Tt.show(this, "请输入要翻译的文字");
            return;
        }
        // The codes are read on the main thread before the worker starts, so a language change
        // made during a request does not affect that request.
        String fromCode = from.getCode(), toCode = to.getCode();
        showLoading("正在翻译...");
        new Thread(() -> {
            // The network call runs off the main thread. A null result is treated as failure.
            String result = new TransApi(Cons.baiduTransAPPKEY, Cons.baiduTransSECRET).getTransResult(text, fromCode, toCode);
            runOnUiThread(() -> {
                // The screen may have closed while the request was running, so the result is
                // dropped instead of being written to views that are gone.
                if (isDestroyed()) {
                    return;
                }
                if (result == null) {
                    // On failure, translation and tvResult keep their previous values.
                    hide(0, "翻译失败，请检查网络");
                } else {
                    hide(0, "");
                    translation = result;
                    tvResult.setText(result);
                }
            });
        }).start();
    }

    /**
     * A new text is named in SaveRNWindow and inserted; the document the screen was opened with
     * (or saved as) is updated. The texts are also written to the document's file, which the
     * lists show by name and check before opening.
     */
    private void save() {
        if (source().isEmpty()) {
            Tt.show(this, "请输入要翻译的文字");
            return;
        }
        // Once a document exists, save writes to it under its current name and does not ask for a
        // name again.
        if (entity != null) {
            store(entity.getName());
            return;
        }
        SaveRNWindow savewindow = new SaveRNWindow(this);
        savewindow.setOnItemClick((v, name, record, text, traText) -> {
            savewindow.dismiss();
            // Only the yes button stores the text. Any other button just closes the window, and
            // the other callback values are ignored.
            if (v.getId() == R.id.yes) {
                store(name);
            }
        });
        // The suggested name is "翻译" followed by the current epoch milliseconds, and the window
        // also shows the current translation.
        savewindow.showPop(back, "翻译" + System.currentTimeMillis(), translation, "");
    }

    private void store(String name) {
        // Assigning the result back to entity makes the next save update this document rather than
        // insert another one.
        entity = storeText(this, entity, name, source(), translation);
        title.setText(entity.getName());
        Tt.show(this, "保存成功");
    }

    /**
     * Stores a text document (type 0): a new one under this name, or the given one updated. The
     * texts are also written to the document's file, which the lists show by name and check before
     * opening.
     */
    static DocumentEntity storeText(Context context, DocumentEntity entity, String name, String des, String destranslate) {
        // Decided before entity is replaced, and used at the end to choose insert or update.
        boolean isNew = entity == null;
        if (isNew) {
            entity = new DocumentEntity();
            entity.setType(0);
            entity.setName(name);
            entity.setFname(name + ".txt");
            entity.setTime("");
        }
        // A path is set only when missing, so an existing document keeps writing to its own file.
        if (TextUtils.isEmpty(entity.getPathnative())) {
            entity.setPathnative(U.DATA_DIRECTORY + "SbRecord/" + name + ".txt");
        }
        entity.setDes(des);
        entity.setDestranslate(destranslate);
        // Counts the source characters, for example "hello" gives "5字".
        entity.setTextsize(des.length() + "字");
        // Makes sure the target directory exists before the stream opens the file.
        U.createDirectory();
        try (OutputStream out = new FileOutputStream(entity.getPathnative())) {
            // Replaces the file's contents with the source, a blank line, and the translation in
            // UTF-8, for example "你好" and "Hello" become "你好\n\nHello".
            out.write((des + "\n\n" + destranslate).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write failure is only logged. The database row is still written afterwards.
            e.printStackTrace();
        }
        if (isNew) {
            DatabaseUtils.getInstance(context).insertData(entity);
        } else {
            DatabaseUtils.getInstance(context).updateData(entity);
        }
        return entity;
    }
}
