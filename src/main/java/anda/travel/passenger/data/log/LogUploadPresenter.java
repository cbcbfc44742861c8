/*
 * Stores network-status log records in the local LitePal database and, when the server's log
 * config allows it, sends recent ones to the server as a text file. loadUploadStatus fetches that
 * config, sets the shared flag and calls uploadLog. uploadLog checks the flag, the one-hour gap
 * since the last successful upload and foreground state, then writes the file in an Rx chain and
 * passes its timestamp to uploadLogFile. A successful upload records the time and deletes the
 * uploaded rows and the file, while failures are only logged.
 */
package anda.travel.passenger.data.log;

import anda.travel.network.RetrofitUtil;
import anda.travel.network.entity.LogRecordEntity;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.UploadLogEntity;
import anda.travel.utils.AppForegroundUtils;
import anda.travel.utils.Logger;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.RxSchedulers;
import anda.travel.utils.file.FileUtil;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;

@Singleton
public class LogUploadPresenter implements LogUploadContract {

    /**
     * Directory on external storage where log files are written; uploadLogFile rebuilds the same
     * path from a timestamp, so both must keep using this value.
     */
    private static final String logDirectory = Environment.getExternalStorageDirectory() + File.separator
            + "ANDA" + File.separator + "log" + File.separator;

    // 日志上传的时间范围：两天内
    private static final long uploadPeriod = 2 * 24 * 60 * 60 * 1000;
    /**
     * Static, so the value set by loadUploadStatus is seen by every instance; it starts false, and
     * uploadLog does nothing until a config with status 1 arrives.
     */
    private static boolean uploadEnabled = false;

    @Inject
    PreferenceHelper prefs;
    private PassengerApi apiService;
    /**
     * Holds the write-file chain so a repeated uploadLog can cancel one still in progress.
     */
    private Subscription logSubscription;
    private Subscription uploadSubscription;

    @Inject
    public LogUploadPresenter(PassengerApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 保存日志到数据库
     */
    @Override
    public void saveLog(String logTitle) {
        // Stores one record stamped with the current time, a fixed category string and the given
        // text; writeLogFile later reads these rows back.
        new LogRecordEntity(System.currentTimeMillis(), "网络状况", logTitle).save();
    }

    @Override
    public void uploadLog() {
        if (!uploadEnabled) {
            return;
        }

        // 当前距离上次上传时间小于1小时 不再上传日志
        long value = prefs.getLong("LOG_UPLOAD_TIME");
        long timeDifference = System.currentTimeMillis() - value;
        // With the last successful upload stored at time T, a call at T plus 30 minutes gives
        // 1,800,000 ms, which is below 3,600,000, so it returns without uploading.
        if (timeDifference < 60 * 60 * 1000) {
            return;
        }

        Logger.log("-----> uploadLogData() 触发");

        // Cancels any earlier chain before the foreground check, so a call made in the background
        // still stops a pending write.
        if (logSubscription != null) {
            logSubscription.unsubscribe();
        }

        if (!AppForegroundUtils.isForeground(Application.getContext())) {
            return;
        }

        // The empty string only starts the chain; the mapped value is the timestamp returned by
        // writeLogFile, which the chain delivers to onLogFileReady.
        logSubscription = Observable.just("")
                // 写入日志文件
                .map(e -> writeLogFile())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onLogFileReady, LogUploadPresenter::logUploadError, this::onUploadFinished);
    }

    /**
     * 写入日志文件
     */
    private static Long writeLogFile() {
        // Selects rows from the last 2*24*60*60*1000 = 172,800,000 ms: at time N, only records
        // with time >= N - 172,800,000 are read.
        List<LogRecordEntity> logs = DataSupport.where("time >= ?", "" + (System.currentTimeMillis() - uploadPeriod)).find(LogRecordEntity.class);
        if (logs == null || logs.isEmpty()) {
            // Throwing here stops the chain before onLogFileReady, so nothing is uploaded when
            // there are no recent records.
            throw new Error("无日志需要上传");
        }

        // This one timestamp names the file and later serves as the cutoff for deleting uploaded
        // rows.
        long lastTimeStamp = System.currentTimeMillis();
        // The pattern must match the one in uploadLogFile, or the upload would look for a
        // different file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String lastTime = dateFormat.format(lastTimeStamp);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < logs.size(); i++) {
            LogRecordEntity recordEntity = logs.get(i);
            String strTime = dateFormat.format(recordEntity.getTime());
            stringBuilder.append("[" + strTime + "] ");
            stringBuilder.append("[" + recordEntity.getTitle() + "] ");
            stringBuilder.append(recordEntity.getContent());
            stringBuilder.append("\n\n");
            Logger.e("-----> time=" + recordEntity.getTime() + "\n"
                    + "strTime=" + strTime + " "
                    + "title=" + recordEntity.getTitle() + " "
                    + "content=" + recordEntity.getContent());
        }
        // The file is named by the formatted timestamp plus ".txt" inside logDirectory; a false
        // result throws below and stops the upload.
        boolean isWritten = FileUtil.writeFile(logDirectory + lastTime + ".txt", stringBuilder.toString());
        Logger.e("-----> isWritten = " + isWritten);
        if (!isWritten) {
            throw new Error("保存数据失败！");
        }
        return lastTimeStamp;
    }


    private void onLogFileReady(Long timeStamp) {
        uploadLogFile(timeStamp);
    }

    private static void logUploadError(Throwable throwable) {
        Logger.log("-----> uploadLogData() 报错：" + throwable.getMessage());
    }

    private void onUploadFinished() {
        Logger.log("-----> uploadLogData() 执行结束！");
        if (logSubscription != null) {
            logSubscription.unsubscribe();
            logSubscription = null;
        }
    }

    @Override
    public void uploadLogFile(Long timeStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        // Rebuilds the file path from the timestamp using the same pattern as writeLogFile, so
        // both produce the same name.
        String lastTime = dateFormat.format(timeStamp);
        String fileStr = logDirectory + lastTime + ".txt";
        MultipartBody.Part bodyFile = RetrofitUtil.getRequestPartFile("logFile", new File(fileStr));
        // Sends the formatted time as a plain request body together with the file under the part
        // name "logFile".
        uploadSubscription = apiService.uploadLog(RetrofitUtil.getRequestBody(lastTime), bodyFile)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onUploadSuccess(timeStamp, fileStr, s), this::onUploadFailure);
    }

    private void onUploadSuccess(Long timeStamp, String fileStr, String result) {
        // The time is stored only on success, so a failed upload does not start the one-hour wait.
        prefs.put("LOG_UPLOAD_TIME", System.currentTimeMillis()); // 记录上传日志时间
        Logger.e("-----> 上传成功！");
        // Deletes rows with time up to the file's timestamp, so records saved after the file was
        // written stay for the next upload.
        int rowsAffected = DataSupport.deleteAll(LogRecordEntity.class, "time <= ?", String.valueOf(timeStamp));
        Logger.e("-----> 删除" + rowsAffected + "个日志！");
        FileUtil.deleteFile(fileStr); // 删除日志文件
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
    }

    /**
     * Failure leaves both the database rows and the file in place.
     */
    private void onUploadFailure(Throwable throwable) {
        Logger.e("-----> 出现异常！\n原因：" + throwable.getMessage());
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
    }

    @Override
    public void loadUploadStatus() {
        // The subscription is not kept, so this request cannot be cancelled from this class;
        // errors only print a stack trace and leave the flag unchanged.
        apiService.getLogConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUploadStatusLoaded, Throwable::printStackTrace);
    }

    private void onUploadStatusLoaded(UploadLogEntity statusEntity) {
        // 是否上传日志（1：上传日志，其他：不上传日志）
        uploadEnabled = statusEntity.getUploadLogStatus() == 1;
        // The upload is tried as soon as the flag is set, still subject to the one-hour gap and
        // the foreground check.
        uploadLog();
    }

}
