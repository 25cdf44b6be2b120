package unnamed;

import java.io.File;

/**
 * Callbacks for one file download: start, progress, file info, state changes, then finish or
 * error.
 */
public interface DownloadListener {

    /**
     * 下载开始
     */
    void onStart();

    /**
     * 下载进度改变
     */
    void onProgress(int percent);

    /**
     * 文件信息
     *
     * @param filename 文件名
     * @param md5      文件hash
     * @param size     文件大小
     */
    void onFileInfo(String filename, String md5, int size);

    /**
     * 下载状态改变
     *
     * @param state 下载状态
     */
    void onStatusChanged(int state);

    /**
     * 文件下载完成
     *
     * @param file 下载的目标文件
     */
    void onFinished(File file);

    /**
     * 下载出错
     *
     * @param msg  错误码
     * @param desc 错误描述
     */
    void onError(int msg, String desc);
}
