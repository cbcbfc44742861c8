/*
 * Declares the operations for saving, uploading and gating diagnostic log records.
 */
package anda.travel.passenger.data.log;

public interface LogUploadContract {


    void saveLog(String logTitle);

    void uploadLog();

    void uploadLogFile(Long timeStamp);

    void loadUploadStatus();

}
