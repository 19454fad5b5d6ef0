package cn.selmezo.android.modules.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.other.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Static UI helpers shared by the screens: short toasts, hiding the soft keyboard, asset text,
 * cache clean-up and the return to the main screen.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard attached to the view's window.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * Used by click listeners that leave an input page: the keyboard goes away with it.
     */
    public static void handleClick(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /**
     * Whole UTF-8 text of an asset, or "" if it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        try {
            InputStream is = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAssetText(Context context, String name) {
        return readAsset(context, name);
    }

    /**
     * Deletes every file under dir (recursively) last modified before the given time; the folders
     * themselves stay.
     */
    public static void clearCache(File dir, long before) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                clearCache(f, before);
            } else if (f.lastModified() < before) {
                f.delete();
            }
        }
    }

    public static void clearExpiredCache(File dir, long before) {
        clearCache(dir, before);
    }

    /**
     * Returns to the main screen (closing the screens above it), with each map entry as a String
     * extra; "side" = "right" slides back to the right. finishSelf also closes the calling screen.
     */
    public static void jumpTo(Activity activity, Map<String, String> extras, boolean finishSelf) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        activity.startActivity(intent);
        if (finishSelf) {
            activity.finish();
        }
        if ("right".equals(extras.get("side"))) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Keeps a bottom sheet clear of the part of the window the system covers (for example a
     * navigation bar): that height becomes the view's bottom padding.
     */
    public static void adaptBlankSpace(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int covered = Math.max(0, decor.getHeight() - frame.bottom);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), covered);
    }
}
