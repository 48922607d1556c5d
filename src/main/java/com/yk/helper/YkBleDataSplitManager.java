/*
 * Splits outgoing data into chunks of at most mMtu bytes and feeds them to the base class's write
 * queue from a background thread, with optional credit-based flow control. Each writeData call
 * appends chunks to mCmdList and starts a thread, and mSendLock lets only one such thread drain
 * the list at a time. While mCurToken is -1, chunks pass straight through; otherwise a chunk is
 * sent only while the credit exceeds mMtu, its length is subtracted, and the thread polls every
 * 200 ms until setToken or setTokenUpdate adds credit. setCurMtu sets the chunk size and sends a
 * token query.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.common.YkDataPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 针对数据拆包所做的帮助类
 * 会有原始数据依据mtu拆包处理
 */
public class YkBleDataSplitManager extends YKBleManager {

    private String TAG = "YkBleDataSplitManager";

    static private boolean mLog = false;
    private IYkBleDataSplitManagerListener mListener;
    private List<byte[]> mCmdList = Collections.synchronizedList(new ArrayList<>());
    private final Object mSendLock = new Object();
    private int mMtu = 0;
    /**
     * -1 turns flow control off; any other value is the remaining credit in bytes.
     */
    private int mCurToken = -1;
    private int[] mListMtu = {512, 240, 180, 23};
    private int mIndexMtu = 0;


    public YkBleDataSplitManager(String[] strings) {
        super(strings);
    }

    // 拆包处理
    private ArrayList<byte[]> truncateByMTU(List<byte[]> data, int mMtu) {
        ArrayList<byte[]> mDataArray = new ArrayList<byte[]>();

        for (byte[] datum : data) {

            int firstMtu = mMtu > 0 ? mMtu : datum.length;
            int dataLength = datum.length;
            int dataOffset = 0;

            while (dataLength > 0) {
                // Chunks are at most mMtu bytes and the last one holds the remainder. For example,
                // 500 bytes with mMtu 237 gives chunks of 237, 237 and 26. While mMtu is not yet
                // positive, the datum is kept whole.
                int currentDataLength = Math.min(dataLength, firstMtu);
                byte[] buff = Arrays.copyOfRange(datum, dataOffset, dataOffset + currentDataLength);
                mDataArray.add(buff);
                dataLength -= currentDataLength;
                dataOffset += currentDataLength;
            }
        }
        return mDataArray;
    }

    /**
     * Null or empty input gives an empty list, so nothing is queued. Example: 10 bytes with mMtu 4
     * give chunks of 4, 4 and 2.
     */
    private static ArrayList<byte[]> truncateByMTU(byte[] rawData, int mMtu) {
        ArrayList<byte[]> mDataArray = new ArrayList<byte[]>();

        if (rawData == null || rawData.length == 0) {
            return mDataArray;
        }

        int firstMtu = mMtu > 0 ? mMtu : rawData.length;
        int dataLength = rawData.length;
        int dataOffset = 0;

        while (dataLength > 0) {
            int currentDataLength = Math.min(dataLength, firstMtu);
            byte[] buff = Arrays.copyOfRange(rawData, dataOffset, dataOffset + currentDataLength);
            mDataArray.add(buff);
            dataLength -= currentDataLength;
            dataOffset += currentDataLength;
        }
        return mDataArray;
    }

    @Override
    public void writeData(byte[] bytes, int delayTime) {
        ArrayList<byte[]> datas = truncateByMTU(bytes, mMtu);
        mCmdList.addAll(datas);
        sendCmdData(delayTime);
    }

    public void writeData(List<byte[]> bytes, int delayTime) {
        ArrayList<byte[]> datas = truncateByMTU(bytes, mMtu);
        mCmdList.addAll(datas);
        sendCmdData(delayTime);
    }

    private void sendCmdData(int delayTime) {
        // A new thread for each call; a thread that finds the list already drained by an earlier
        // one still reports onFinishWrite, so it can fire more than once for one batch.
        new Thread(() -> {
            synchronized (mSendLock) {
                logD("开始发送");
                while (mCmdList.size() > 0) {
                    if (mCurToken == -1) {
                        byte[] next = pollCmd();
                        if (next != null) {
                            super.writeData(next, delayTime);
                        }
                    } else {
                        // Compares with mMtu, not the chunk length. Example: mMtu 237 and credit
                        // 500 send a 237-byte chunk (263 left), then another (26 left), then wait.
                        if (mCurToken > mMtu) { //最小值
                            byte[] next = pollCmd();
                            if (next == null) {
                                continue;
                            }
                            mCurToken -= next.length;
                            if (mListener != null) {
                                mListener.onTokenUpdate(mCurToken);
                            }
                            logD(("发送中：" + mCurToken));
                            super.writeData(next, delayTime);
                        } else {
                            try {
                                // The lock stays held while sleeping, so other send threads wait
                                // as well.
                                Thread.sleep(200);
                                logD("等待：" + mCurToken);
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag and stops, leaving the remaining
                                // chunks queued; onFinishWrite is still called.
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                    }
                }
                // Means the split queue is empty, not that the device has the data:
                // super.writeData only queues each chunk in the base class.
                if (mListener != null) {
                    mListener.onFinishWrite();
                }
            }
        }).start();
    }

    private byte[] pollCmd() {
        synchronized (mCmdList) {
            return mCmdList.isEmpty() ? null : mCmdList.remove(0);
        }
    }

    public void clearCmdList() {
        mCmdList.clear();
    }

    public void setIYkBleDataSplitManagerListener(IYkBleDataSplitManagerListener listener) {
        mListener = listener;
    }

    public void setToken(int token) {
        this.mCurToken = token;
    }

    public void setTokenUpdate(int detaToken) {
        this.mCurToken += detaToken;
    }

    public int getToken() {
        return this.mCurToken;
    }

    public interface IYkBleDataSplitManagerListener {
        void onFinishWrite();

        void onTokenUpdate(int token);
    }

    private void logD(String s) {
        if (mLog)
            Log.d(TAG, s);
    }

    public void setCurMtu(int mtu) {
        // Subtracts the 3-byte ATT header so each chunk fits one write. Example: mtu 240 gives
        // 237-byte chunks.
        mMtu = mtu - 3;
        byte[] cmd = getBleTokenBytes();
        writeData(cmd, 0);
        logD("发送查询token:" + cmd.length);
    }

    public void getBleSn() {
        byte[] command = getBleSnCommand();
        writeData(command, 0);
        logD("发送SN查询:" + command.length);
    }

    public void setBleSn(String s) {
        byte[] command = setBleSnCommand(s);
        writeData(command, 0);
        logD("设置SN查询[" + s + " ]:" + command.length);
    }

    protected byte[] getBleTokenBytes() {
        return YkDataPacket.getBleTokenBytesCommand();
    }

    protected byte[] getBleSnCommand() {
        return YkDataPacket.getSnCommand();
    }

    protected byte[] setBleSnCommand(String sn) {
        return YkDataPacket.setSerialNumberCommand(sn);
    }

    public int getIndexMtu() {
        return mListMtu[mIndexMtu];
    }

    public void addIndexMtu() {
        // Moves to the next smaller candidate and then stays on the last one: from index 3 the
        // increment gives 4, which is clamped back to 3, so getIndexMtu keeps returning 23.
        if (++mIndexMtu >= mListMtu.length) {
            mIndexMtu = mListMtu.length - 1;
        }
    }
}
