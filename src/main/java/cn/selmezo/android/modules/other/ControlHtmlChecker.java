/*
 * Runnable that fetches a remote control file and sets the shared flag Const.tb_html to true only
 * when the body is exactly "html", otherwise false.
 */
package cn.selmezo.android.modules.other;

import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.HttpTextFetcher;

/**
 * 检查开关的线程
 */
class ControlHtmlChecker implements Runnable {
    final MainActivity activity;

    ControlHtmlChecker(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void run() {
        String str;
        try {
            str = HttpTextFetcher.fetch("http://api.bizapp.example/controll.xml");
            if (str.equals("html")) {
                Const.tb_html = true;
            } else {
                Const.tb_html = false;
            }
        } catch (Exception e) {
            // On any exception the flag keeps whatever value it had before.
            e.printStackTrace();
        }
    }
}
