/*
 * Drives a printer protocol session by turning caller requests into command byte arrays for an
 * ICallbackCommandListener and turning incoming notification packets, decoded by YkDataPacket,
 * into listener callbacks. Printing is a handshake: print() queues one data block and sends a task
 * request. handleData() then reacts to the printer's task-request event by sending the queued
 * data, retrying the request up to a limit, or aborting. mStep lets only one task run at a time,
 * and mStartPrint with mIsPrinting detects the printer going idle so completion can be reported. A
 * firmware upgrade reads a file, builds one upgrade packet and returns it through its own
 * listener, whose status and progress later arrive through handleData().
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T2W命令辅助类
 */
public class MEMOBIRD_T2WHelper {
  /**
   * Static, so enabling logging via setLog affects every instance.
   */
  private static boolean mLog = false;
  private String TAG = "MEMOBIRD_T2WHelper";

  /**
   * Task states: READY accepts a new print, and WAIT_SEND_BITMAP lasts from print() until the
   * printer reports the task finished or the retry limit aborts it.
   */
  private interface STEP {
    int READY = 0;
    int WAIT_SEND_BITMAP = 1;
  }

  /**
   * Starts at READY (0); completion of printing alone does not reset it, only TASK_FINISH or an
   * abort does.
   */
  private int mStep;
  //数据队列
  private List<byte[]> mSendData;


  /**
   * With the count reset to 1 in print(), failures at counts 1 and 2 each trigger a retry, so at
   * most three task requests go out before the task is aborted.
   */
  private final int MAX_REQUEST_TASK_COUNT = 3;//最大请求任务次数
  private int currentRequestTaskCount;// 当前请求次数计数，每次打印时重置为1


  /**
   * Codes compared against printerInfo.getTaskReqEvent(); any value other than SUCCESS and
   * TASK_FINISH is handled as a retryable failure.
   */
  private interface TASK_REQ_EVENT {
    int REQUEST_TASK_SUCCESS = 0x00;// 请求成功
    int REQUEST_TASK_FAIL_OVER_MAX = 0x01;// 超过最大申请任务次数
    int REQUEST_TASK_FAIL_OTHER_TASK = 0x02;// 其他任务正在进行
    int REQUEST_TASK_FAIL_CACHE_FULL = 0x03;// 缓存超标
    int TASK_FINISH = 0xFE;// 任务完成
    int OTHER_FAIL = 0xFF;// 其他失败
  }

  /**
   * Reason codes passed to ICallbackCommandListener.onPrintInterrupt.
   */
  public interface PrintInterruptMEMOBIRD_T2WConstant {
    int MEMOBIRD_T2W_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
    int MEMOBIRD_T2W_REASON_LAST_TASK_NOT_FINISH = 1;
  }

  /**
   * Values reported by onWifiEventChange; handleData forwards the raw int without checking it
   * against these.
   */
  public interface WIFI_EVENT {
    int WIFI_STA_START = 0x0;
    int WIFI_STA_STOP = 0x1;
    int WIFI_STA_CONNECT_SUCC = 0x2;
    int WIFI_STA_DISCONNECT = 0x3;
    int WIFI_DHCP_SUCC = 0x4;
    int WIFI_ASSOCIAT_TIMEOUT = 0x5;
    int WIFI_TIMEOUT_NOT_FOUND_SSID = 0x6;
  }

  /**
   * Values reported by IFirmwareUpgradeListener.onAcceptUpgradeState; ERROR is also raised locally
   * when the firmware file can't be read.
   */
  public interface UPDATE_STATE {
    int START_ACCEPT = 0x00;
    int ACCEPT_FLASH = 0x01;
    int VERIFY_SUCCESS_START_UPGRADE = 0x02;
    int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 0x03;
    int ERROR = 0xFF;
  }

  public MEMOBIRD_T2WHelper() {
    mSendData = new ArrayList<>();
    mStep = 0;
  }

  /**
   * 发送队列中的下一个待打印数据
   */
  private void sendBitmapData() {
    // Takes the head of the queue, so blocks go out in the order print() added them.
    if (mSendData != null && mSendData.size() > 0) {
      byte[] sendData = mSendData.remove(0);
      // Set before the null check, so a null entry is consumed and still marks printing as started
      // although nothing is sent.
      setStartPrint(true);
      if (sendData == null) {
        return;
      }
      callbackByte(sendData);
    }
  }

  /**
   * 接收特征值通知的数据
   *
   * @param value     收到的数据
   * @param serviceId 数据对应的服务标识
   */
  public void handleData(byte[] value, int serviceId) {
    // Empty packets and negative service ids are dropped before any parsing.
    if (value == null || value.length <= 0 || serviceId < 0) {
      return;
    }

    // unPkgMsgD82 fills the flags of infoforGetMsgType, and the parsed values are then read back
    // from the YkDataPacket printer info; each flag below is tested on its own, so one packet can
    // trigger several callbacks.
    YKMsgTypeInfoV2 infoforGetMsgType = new YKMsgTypeInfoV2();
    YkDataPacket.unPkgMsgD82(value, serviceId, infoforGetMsgType);
    YKPrinterInfoV2 printerInfo = YkDataPacket.getPrinterInfoV2();

    if (infoforGetMsgType.isIfPrinterStatus()) {
      if (mPrinterStatusNotifyListener != null) {
        mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
      }
      boolean isPrinting = printerInfo.isPrinting();
      // Only a change in the reported printing state is acted on; repeated status packets with the
      // same value do nothing here.
      if (mIsPrinting != isPrinting) {
        mIsPrinting = isPrinting;
        if (!isPrinting) {
          // Completion fires only for a print this helper started: printing went from true to
          // false while mStartPrint was set, and clearing mStartPrint makes it fire once.
          if (mStartPrint) {
            setStartPrint(false);
            if (mPrintCompletedListener != null) {
              mPrintCompletedListener.onPrintCompleted();
            }
          }
        }
      }
    }
    if (infoforGetMsgType.isIfVersion()) {
      String firmwareVersion = printerInfo.getFirmwareVersion();
      if (firmwareVersion != null && mGetFirmwareVersionListener != null) {
        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
      }
    }

    if (infoforGetMsgType.isIfWifiEvent()) {//wifi状态事件
      int wifiEvent = printerInfo.getWifiEvent();
      logD("wifiEvent=" + wifiEvent);
      if (mWifiEventListener != null) {
        mWifiEventListener.onWifiEventChange(wifiEvent);
      }
    }

    if (infoforGetMsgType.isIfServerConfig()) {//服务配置
      if (mServerConfigListener != null) {
        mServerConfigListener.onServerConfig(printerInfo.getServerAddr(), printerInfo.getServerPort());
      }
    }

    if (infoforGetMsgType.isIfSerialNumber()) {//序列号
      if (mGetSnListener != null) {
        mGetSnListener.onGetSn(printerInfo.getDeviceID());
      }
    }

    // Core of the print handshake started by print().
    if (infoforGetMsgType.isIfTaskReqEvent()) {//申请任务
      int event = printerInfo.getTaskReqEvent();
      logD("taskReqEvent=" + event);
      // The printer granted the task, so the queued block is sent now.
      if (event == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
        logD("发送打印任务");
        sendBitmapData();
      } else {
        if (event == TASK_REQ_EVENT.TASK_FINISH) {
          mStep = STEP.READY;
          logD("任务结束");
        } else {
          // Example: after print() the count is 1; a refusal makes it 2 and re-requests in 3 s, a
          // second makes it 3 and re-requests, and a third finds 3 not below 3 and aborts.
          if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
            currentRequestTaskCount = currentRequestTaskCount + 1;
            logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
            // java.util.Timer runs the task on its own background thread, so the retry request
            // reaches the command listener off the caller's thread.
            Timer timer = new Timer();
            TimerTask timerTask1 = new TimerTask() {
              @Override
              public void run() {
                callbackPrintRequestNoBlockMEMOBIRD_T2WCommand();
              }
            };
            timer.schedule(timerTask1, 3000);
          } else {
            logD("超过最大申请任务次数");
            // Abort returns to READY and empties the queue so the next print() starts fresh, then
            // tells the command listener why.
            mStep = STEP.READY;
            clearBitmapData();
            printInterrupt(PrintInterruptMEMOBIRD_T2WConstant.MEMOBIRD_T2W_REASON_REQUEST_TASK_COUNT_OVER_MAX);
          }
        }
      }
    }

    if (infoforGetMsgType.isIfAutoOffTime()) {//自动关机时间
      int autoOffTime = printerInfo.getAutoOffTime();
      if (mGetAutoOffTimeListener != null) {
        mGetAutoOffTimeListener.onGetAutoOffTime(autoOffTime);
      }
    }

    // Upgrade status and progress go to the listener stored by startFirmwareUpgrade, so they are
    // dropped if no upgrade was started in this instance.
    if (infoforGetMsgType.isIfFirmwareUpgradeState()) {//固件升级状态
      int upgradeStatus = printerInfo.getUpdateStatus();
      logD("升级状态=" + upgradeStatus);
      if (callbackFirmwareUpgradeListener != null) {
        callbackFirmwareUpgradeListener.onAcceptUpgradeState(upgradeStatus);
      }
    }

    if (infoforGetMsgType.isIfOtaProgress()) {//固件升级反馈进度
      int updatePercentage = printerInfo.getUpdatePercentage();
      logD("升级进度=" + updatePercentage);
      if (callbackFirmwareUpgradeListener != null) {
        callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
      }
    }
  }

  /**
   * 发送请求任务
   */
  private void callbackPrintRequestNoBlockMEMOBIRD_T2WCommand() {
    // Used both for the first request in print() and for each timed retry.
    byte[] getPrintRequestNoBlockMEMOBIRD_T2WCommand = YkDataPacket.getPrintRequestNoBlockP82Command();
    callbackByte(getPrintRequestNoBlockMEMOBIRD_T2WCommand);
    logD("发送getPrintRequestNoBlockMEMOBIRD_T2WCommand");
  }

  /**
   * True from the moment a queued block is dequeued until the printer reports it stopped printing;
   * isPrinting() returns this.
   */
  private boolean mStartPrint;

  private void setStartPrint(boolean isStart) {
    mStartPrint = isStart;
  }

  private void printInterrupt(int reason) {
    if (mCallbackCommandListener != null) {
      mCallbackCommandListener.onPrintInterrupt(reason);
    }
  }

  /**
   * Receives every outgoing print command and interrupt notice; replaced on each print() call.
   */
  protected ICallbackCommandListener mCallbackCommandListener;

  protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
    mCallbackCommandListener = callbackCommandListener;
  }

  /**
   * Null commands are skipped, and with no listener set the bytes are discarded.
   */
  private void callbackByte(byte[] bytes) {
    if (bytes == null) {
      return;
    }
    if (mCallbackCommandListener != null) {
      mCallbackCommandListener.onCallbackCommand(bytes);
    }
  }


  /**
   * 数据打印
   *
   * @param printData 待打印数据
   */
  public void print(byte[] printData, ICallbackCommandListener listener) {
    // The listener is replaced even when the print is rejected, so the rejection goes to the
    // listener passed in this call.
    setCallbackCommandListener(listener);
    // A second print() before TASK_FINISH or an abort is refused with LAST_TASK_NOT_FINISH and its
    // data is not queued.
    if (mStep == STEP.READY) {
      mStep = STEP.WAIT_SEND_BITMAP;
      mSendData.add(printData);
      currentRequestTaskCount = 1;//重置请求计数
      callbackPrintRequestNoBlockMEMOBIRD_T2WCommand();
    } else {
      printInterrupt(PrintInterruptMEMOBIRD_T2WConstant.MEMOBIRD_T2W_REASON_LAST_TASK_NOT_FINISH);
    }
  }

  private IGetFirmwareVersionListener mGetFirmwareVersionListener;

  /**
   * 获取固件版本
   *
   * @param getFirmwareVersionListener
   */
  public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getFirmwareVersionListener) {
    mGetFirmwareVersionListener = getFirmwareVersionListener;
  }

  public interface IGetFirmwareVersionListener {
    public void onGetFirmwareVersion(String firmwareVersion);
  }

  private IWifiEventListener mWifiEventListener;

  /**
   * wifi事件监听
   *
   * @param wifiEventListener
   */
  public void setWifiEventListener(IWifiEventListener wifiEventListener) {
    mWifiEventListener = wifiEventListener;
  }

  public interface IWifiEventListener {
    public void onWifiEventChange(int wifiEvent);
  }

  private IServerConfigListener mServerConfigListener;

  /**
   * 服务配置监听
   *
   * @param serverConfigListener
   */
  public void setServerConfigListener(IServerConfigListener serverConfigListener) {
    mServerConfigListener = serverConfigListener;
  }

  public interface IServerConfigListener {
    public void onServerConfig(String serverHost, int serverPort);
  }

  private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;

  /**
   * 打印机状态通知监听
   *
   * @param printerStatusNotifyListener
   */
  public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
    mPrinterStatusNotifyListener = printerStatusNotifyListener;
  }

  public interface IPrinterStatusNotifyListener {
    public void onPrinterStatusNotify(YKPrinterInfoV2 printerInfo);
  }

  private IPrintCompletedListener mPrintCompletedListener;
  /**
   * Last printing state reported by the printer, starting false; used to detect the change to
   * idle.
   */
  private boolean mIsPrinting;

  public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
    mPrintCompletedListener = printCompletedListener;
  }

  public interface IPrintCompletedListener {
    public void onPrintCompleted();
  }


  private IGetSnListener mGetSnListener;

  public void setGetSnListener(IGetSnListener getSnListener) {
    mGetSnListener = getSnListener;
  }

  public interface IGetSnListener {
    public void onGetSn(String sn);
  }

  private IGetAutoOffTimeListener mGetAutoOffTimeListener;

  public void setGetAutoOffTimeListener(IGetAutoOffTimeListener getAutoOffTimeListener) {
    mGetAutoOffTimeListener = getAutoOffTimeListener;
  }

  public interface IGetAutoOffTimeListener {
    public void onGetAutoOffTime(int autoOffTime);
  }


  public interface ICallbackCommandListener {
    public void onCallbackCommand(byte[] command);

    /**
     * 打印中断
     *
     * @param reason 原因
     *               {@link PrintInterruptMEMOBIRD_T2WConstant}
     */
    public void onPrintInterrupt(int reason);
  }

  /**
   * Called only on abort; otherwise queued data stays until sendBitmapData dequeues it.
   */
  private void clearBitmapData() {
    mSendData.clear();
  }

  public static void setLog(boolean isLog) {
    mLog = isLog;
  }

  private void logD(String msg) {
    if (mLog) {
      Log.d(TAG, msg);
    }
  }

  /**
   * Returns whatever info YkDataPacket holds, not a value kept by this helper.
   */
  public YKPrinterInfoV2 getYkPrinterInfoV2() {
    return YkDataPacket.getPrinterInfoV2();
  }

  /**
   * Reflects this helper's own print flag, not the printer's raw status held in mIsPrinting.
   */
  public boolean isPrinting() {
    return mStartPrint;
  }


  /**
   * Delegates cleanup to YkDataPacket; this helper's queue, step and listeners are left unchanged.
   */
  public void release() {
    YkDataPacket.release();
  }

  private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;


  /**
   * 启动固件升级指引
   *
   * @param filePath 固件文件路径
   * @param callbackFirmwareUpgradeListener 升级回调
   */
  public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener) {
    // Both arguments are checked before the file is read, so bad input throws instead of reaching
    // the listener.
    if (filePath == null) {
      throw new IllegalArgumentException("filePath can't be null");
    }
    if (callbackFirmwareUpgradeListener == null) {
      throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
    }
    // A read failure is reported to the listener as UPDATE_STATE.ERROR; the method then returns
    // without storing the listener or sending any data.
    byte[] byteContent = null;
    try {
      byteContent = YkUtil.readFileByBytes(filePath);
    } catch (IOException e) {
      logD("MEMOBIRD_T2W升级，读取固件文件失败:" + e.getMessage());
      e.printStackTrace();
    }
    if (byteContent == null) {
      callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
      return;
    }
    // Stored only after a successful read, so later status and progress from handleData reach it.
    this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;
    // The whole file goes into one packet, handed back through onCallbackUpgradeData rather than
    // the print command listener, so the caller must transmit it.
    byte[] updateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(byteContent, byteContent.length);
    this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(updateWithoutACK);
  }


  /**
   * Fed by startFirmwareUpgrade with the packet and by handleData with status and progress.
   */
  public interface IFirmwareUpgradeListener {
    /**
     * 接收固件升级状态
     *
     * @param acceptUpgradeStatus 升级状态
     *                            {@link UPDATE_STATE}
     */
    public void onAcceptUpgradeState(int acceptUpgradeStatus);

    /**
     * 升级数据回调
     *
     * @param upgradeData 升级数据
     */
    public void onCallbackUpgradeData(byte[] upgradeData);

    /**
     * 升级进度
     *
     * @param progress 进度
     */
    public void onUpgradeProgress(int progress);
  }
}
