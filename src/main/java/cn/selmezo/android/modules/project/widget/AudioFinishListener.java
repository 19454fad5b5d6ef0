/*
 * Receives a kept recording's length in seconds and its file path.
 */
package cn.selmezo.android.modules.project.widget;

public interface AudioFinishListener {
    void onRecordFinished(float _time, String _filePath);
}
