/*
 * Defines the binder contract for a download service that runs in its own process. A Stub turns
 * incoming parcels into calls on the service's implementation, and Proxy2 packs each call into a
 * parcel and sends it over an IBinder. A client gets the interface from Stub.asInterface, which
 * returns the local object when caller and service share a process and a Proxy2 otherwise. Each
 * proxy method writes the interface token and its arguments, calls transact with a fixed code and,
 * except for the two one-way calls, reads the exception header and result from the reply. The
 * stub's onTransact reads fields in that same order, so codes and write order must change together
 * on both sides.
 */
package app.core;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.List;

/**
 * Every call declares RemoteException because, reached through Proxy2, it crosses into another
 * process, and readException rethrows whatever the service reported. Reached through the local
 * Stub object that asInterface returns, the call runs directly with no parceling at all.
 */
public interface IDownloadAidlService extends IInterface {
    /**
     * Travels as code 27: a 1 or 0 presence int, then the DownloadInfo's own parcel when present.
     * The reply holds the boolean as an int, where any nonzero value means true.
     */
    boolean addTask(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Code 15: url is written before name and read back in that order. The reply starts with a
     * presence int, so a missing record reaches the caller as null rather than an empty
     * DownloadInfo.
     */
    DownloadInfo findInfo(String url, String name) throws RemoteException;

    /**
     * Code 8: one int in, one long out, read right after the no-exception header.
     */
    long getDownloadedBytes(int taskId) throws RemoteException;

    /**
     * Code 13: the reply holds a typed list of b rebuilt on the proxy side through b.CREATOR, so a
     * caller in another process gets fresh objects that do not alias the service's own list.
     */
    List<b> getChunks(int taskId) throws RemoteException;

    /**
     * Code 50: the service answers with a binder, or a null binder when it has no callback, and
     * the proxy wraps it through IProcessCallback.Stub.asInterface.
     */
    IProcessCallback getCallback(int taskId) throws RemoteException;

    /**
     * Code 36: the int the implementation returns is passed through unchanged.
     */
    int getStatus(int taskId) throws RemoteException;

    /**
     * Code 17: the single string argument is written as-is, null included, and the reply is a
     * typed DownloadInfo list.
     */
    List<DownloadInfo> getSuccessInfos(String mimeType) throws RemoteException;

    /**
     * Code 18, laid out like getSuccessInfos. The default getRemoteInfos at the end of the
     * interface also lands here.
     */
    List<DownloadInfo> getFailedInfos(String mimeType) throws RemoteException;

    /**
     * Code 4: the service writes true as 1 and false as 0, and the proxy treats any nonzero int as
     * true.
     */
    boolean isSucceeded(int taskId) throws RemoteException;

    /**
     * Code 39, with the same int-in, boolean-out layout as isSucceeded.
     */
    boolean isDeleted(int taskId) throws RemoteException;

    /**
     * Code 14: url then name in, one int out.
     */
    int queryTaskId(String url, String name) throws RemoteException;

    /**
     * Code 16: one string in, a typed DownloadInfo list out.
     */
    List<DownloadInfo> getInfosByTag(String tag) throws RemoteException;

    /**
     * Code 31, with the same string-in, list-out layout as getInfosByTag.
     */
    List<DownloadInfo> getPendingInfos(String mimeType) throws RemoteException;

    /**
     * Code 32: int in, boolean as int out.
     */
    boolean isWaiting(int taskId) throws RemoteException;

    /**
     * Code 44: int in, boolean as int out.
     */
    boolean isPaused(int taskId) throws RemoteException;

    /**
     * Code 7 carries only the interface token. The call is two-way, so the caller blocks until the
     * service returns and sees any exception it reports.
     */
    void cancelAll() throws RemoteException;

    /**
     * Code 19: the list goes out with writeStringList and is rebuilt by createStringArrayList, so
     * a null list arrives as null and an empty one as empty.
     */
    void deleteTasks(List<String> urls) throws RemoteException;

    /**
     * Code 11: the reply uses a presence int, so a task id with no record yields null on the
     * caller side.
     */
    DownloadInfo getDownloadInfo(int taskId) throws RemoteException;

    /**
     * Code 12: one string in, a typed DownloadInfo list out.
     */
    List<DownloadInfo> getInfosByUrl(String url) throws RemoteException;

    /**
     * Code 38: the argument goes out behind a presence int, so a null argument reaches the
     * implementation as null. The boolean comes back as an int.
     */
    boolean hasDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * Code 37: the chunk is written behind a presence int and rebuilt through b.CREATOR on the
     * service side.
     */
    void insertChunk(b chunk) throws RemoteException;

    /**
     * Code 46: the task id precedes the typed list, matching the stub's read order.
     */
    void insertChunks(int taskId, List<b> chunks) throws RemoteException;

    /**
     * Code 54: token only in, boolean as int out.
     */
    boolean isAnyRunning() throws RemoteException;

    /**
     * Code 30, with the same token-only request as isAnyRunning.
     */
    boolean isIdle() throws RemoteException;

    /**
     * Code 10: int in, boolean as int out.
     */
    boolean isTaskRunning(int taskId) throws RemoteException;

    /**
     * Code 45: token only, and two-way like cancelAll.
     */
    void pauseAll() throws RemoteException;

    /**
     * Code 6: the task id is the only argument.
     */
    void pauseTask(int taskId) throws RemoteException;

    /**
     * Code 20: the string list is laid out as in deleteTasks.
     */
    void pauseTasks(List<String> urls) throws RemoteException;

    /**
     * Code 40: int in, nothing out but the exception header.
     */
    void removeTask(int taskId) throws RemoteException;

    /**
     * Code 5: int in, nothing out but the exception header.
     */
    void restartTask(int taskId) throws RemoteException;

    /**
     * Code 25 uses startTask's five-field layout under a different code, so the code alone decides
     * which of the two methods runs on the service side.
     */
    void retryTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean wifiRequired) throws RemoteException;

    /**
     * Code 52: the callback goes out as a binder, null allowed, and the service side wraps it
     * through IProcessCallback.Stub.asInterface.
     */
    void setCallback(int taskId, IProcessCallback callback) throws RemoteException;

    /**
     * Code 41: two ints followed by a long. The three-argument default updateTotalBytes forwards
     * here.
     */
    void setFileSize(int taskId, int chunkCount, long totalBytes) throws RemoteException;

    /**
     * Code 22: task id, then the boolean as 1 or 0.
     */
    void setEnabled(int taskId, boolean enabled) throws RemoteException;

    /**
     * Code 21, with the same task-id-plus-boolean layout as setEnabled.
     */
    void setDownloadEnabled(int taskId, boolean enabled) throws RemoteException;

    /**
     * Code 35: task id plus the boolean as 1 or 0.
     */
    void setForegroundFlag(int taskId, boolean foreground) throws RemoteException;

    /**
     * Code 29 is sent one-way. The proxy returns once the transaction is handed off, and no
     * exception from the service comes back to the caller.
     */
    void setNotificationEnabled(boolean enabled) throws RemoteException;

    /**
     * Code 3: task id plus the boolean as 1 or 0.
     */
    void setTaskFlag(int taskId, boolean flag) throws RemoteException;

    /**
     * Code 49: two ints, task id first.
     */
    void setTaskStatus(int taskId, int status) throws RemoteException;

    /**
     * Code 28 is one-way like setNotificationEnabled. The notification rides behind a presence int
     * and is rebuilt through Notification.CREATOR in the service.
     */
    void showNotification(int id, Notification notification) throws RemoteException;

    /**
     * Code 24: task id, listener id, listener binder, type, then the boolean, in that order on
     * both sides.
     */
    void startTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean notifyIfFinished) throws RemoteException;

    /**
     * Code 26: startTask's five fields plus one more boolean at the end.
     */
    void startTaskWithOptions(int taskId, int listenerId, ChunkAidl listener, int type, boolean notifyIfFinished, boolean replay) throws RemoteException;

    /**
     * Code 48: only the observer's binder follows the token.
     */
    void registerObserver(ITaskObserver observer) throws RemoteException;

    /**
     * Code 42: three ints, then a long.
     */
    void updateChunkProgress(int taskId, int chunkIndex, int subIndex, long offset) throws RemoteException;

    /**
     * Code 47: task id, then a typed list, like insertChunks.
     */
    void updateChunks(int taskId, List<b> chunks) throws RemoteException;

    /**
     * Code 43: four ints after the token.
     */
    void updateSegment(int taskId, int chunkIndex, int subIndex, int status) throws RemoteException;

    /**
     * Code 55: an int, then a long. The two-argument default setFileSize forwards here.
     */
    void updateTotalBytes(int taskId, long totalBytes) throws RemoteException;

    /**
     * Code 23: task id only.
     */
    void clearChunks(int taskId) throws RemoteException;

    /**
     * Code 9: int in, int out, passed through unchanged.
     */
    int getPercent(int taskId) throws RemoteException;

    /**
     * Code 1: only the listener's binder follows the token, and the service side wraps it through
     * DownloadTaskAidl.Stub.asInterface.
     */
    void registerListener(DownloadTaskAidl listener) throws RemoteException;

    /**
     * Code 33: task id only. The default refreshTask forwards here.
     */
    void resumeTask(int taskId) throws RemoteException;

    /**
     * Code 34: token only in, boolean as int out.
     */
    boolean hasActiveTasks() throws RemoteException;

    /**
     * Code 2: task id only.
     */
    void cancelTask(int taskId) throws RemoteException;

    /**
     * Code 51: the service returns a binder, which the proxy wraps through
     * DownloaderAidl.Stub.asInterface.
     */
    DownloaderAidl getNotifierBinder(int taskId) throws RemoteException;

    /**
     * Code 53: returned like getNotifierBinder, but wrapped through
     * DownloadFileProvider.Stub.asInterface.
     */
    DownloadFileProvider getMonitorBinder(int taskId) throws RemoteException;

    /**
     * Service-side base class. The constructor registers this object under the descriptor so
     * queryLocalInterface can find it, and onTransact maps each incoming code to a call on the
     * abstract methods. Only some codes have named constants; the switch uses bare numbers for the
     * rest. Every value must equal the number the matching Proxy2 method passes to transact.
     */
    public abstract static class Stub extends Binder implements IDownloadAidlService {
        /**
         * The values, not the declaration order, form the wire protocol. Changing one constant
         * moves both the switch label and the proxy calls that use the constant, but not the proxy
         * calls that pass the bare number.
         */
        static final int TRANSACTION_hasDownloadInfo = 38;
        static final int TRANSACTION_isTaskRunning = 10;
        static final int TRANSACTION_getDownloadInfo = 11;
        static final int TRANSACTION_getInfosByUrl = 12;
        static final int TRANSACTION_getChunks = 13;
        static final int TRANSACTION_queryTaskId = 14;
        static final int TRANSACTION_findInfo = 15;
        static final int TRANSACTION_getInfosByTag = 16;
        static final int TRANSACTION_getSuccessInfos = 17;
        static final int TRANSACTION_getFailedInfos = 18;
        static final int TRANSACTION_deleteTasks = 19;
        static final int TRANSACTION_pauseTasks = 20;
        static final int TRANSACTION_setDownloadEnabled = 21;
        static final int TRANSACTION_setEnabled = 22;
        static final int TRANSACTION_clearChunks = 23;
        static final int TRANSACTION_startTask = 24;
        static final int TRANSACTION_retryTask = 25;
        static final int TRANSACTION_startTaskWithOptions = 26;
        static final int TRANSACTION_addTask = 27;
        static final int TRANSACTION_showNotification = 28;
        static final int TRANSACTION_setNotificationEnabled = 29;
        static final int TRANSACTION_isIdle = 30;
        static final int TRANSACTION_getPendingInfos = 31;
        static final int TRANSACTION_isWaiting = 32;
        static final int TRANSACTION_resumeTask = 33;
        static final int TRANSACTION_hasActiveTasks = 34;
        static final int TRANSACTION_setForegroundFlag = 35;
        static final int TRANSACTION_getStatus = 36;
        static final int TRANSACTION_insertChunk = 37;
        /**
         * cancelAll's code is 7, and the proxy's cancelAll passes the literal 7 rather than this
         * constant.
         */
        static final int TRANSACTION_cancelAll = 7;
        /**
         * The binder framework sends this code to ask an object for its descriptor. onTransact
         * answers it by writing the descriptor string, without checking a token first.
         */
        static final int INTERFACE_TRANSACTION = 1598968902;

        /**
         * Gives callers one entry point whether the service runs in their process or not, so they
         * never build a Proxy2 themselves.
         */
        public static IDownloadAidlService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before use.
            if (binder == null) return null;
            // queryLocalInterface finds the object that the Stub constructor attached only when
            // the binder lives in this process. For a remote binder it returns null, and the call
            // falls through to the proxy.
            IInterface iin = binder.queryLocalInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
            // The instanceof check keeps an object attached under the same descriptor but of
            // another type from being cast and used here.
            if (iin != null && iin instanceof IDownloadAidlService) {
                return (IDownloadAidlService) iin;
            }
            // Each call with a remote binder creates a new Proxy2. A proxy holds nothing but the
            // binder, so several wrappers around one binder behave alike.
            return new Proxy2(binder);
        }

        /**
         * Each Proxy2 method consults this when transact returns false. While the static field
         * stays null, the fallback never runs and the proxy goes on to read the reply.
         */
        public static IDownloadAidlService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * attachInterface ties the descriptor to this object; this is what lets asInterface return
         * the object itself inside the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
        }

        /**
         * A Stub is its own Binder, so handing it to writeStrongBinder sends this very object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token, then reads arguments in exactly the order
         * the matching proxy wrote them. It calls the implementation, writes the no-exception
         * header and any result, and returns true to mark the code as handled. A mismatch in field
         * order shifts every later read, so arguments would reach the wrong parameters without any
         * error.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This string must equal the token every Proxy2 method writes; enforceInterface
            // compares the two.
            String descriptor = "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService";
            switch (code) {
                // Answering with the descriptor lets the framework identify which interface this
                // binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // Code 1 maps to registerListener.
                case 1: {
                    // enforceInterface throws a SecurityException when the token differs, so a
                    // parcel meant for another interface never reaches the implementation.
                    data.enforceInterface(descriptor);
                    // The listener arrives as a raw binder and is wrapped so the service can call
                    // back into the caller's process.
                    DownloadTaskAidl callback = DownloadTaskAidl.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(callback);
                    // writeNoException marks success, and the proxy's readException consumes it
                    // before reading any value, so this header must always precede results.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    this.cancelTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    // cancelTask receives only the task id.
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Booleans travel as ints: 1 becomes true, 0 becomes false, and any other
                    // nonzero value also becomes true.
                    boolean flag = data.readInt() != 0;
                    this.setTaskFlag(taskId, flag);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 4 answers isSucceeded.
                    boolean result = this.isSucceeded(taskId);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0 after the header, the order the proxy reads
                    // it in.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 5: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 5 restarts the task, and only the exception header is written back.
                    this.restartTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 6 pauses one task.
                    this.pauseTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                // The label uses the constant whose value is 7, the same number the proxy's
                // cancelAll passes.
                case TRANSACTION_cancelAll: {
                    data.enforceInterface(descriptor);
                    this.cancelAll();
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 8 returns the byte count as a long.
                    long bytes = this.getDownloadedBytes(taskId);
                    reply.writeNoException();
                    // writeLong pairs with readLong in the proxy; writing an int here would
                    // misalign the reply.
                    reply.writeLong(bytes);
                    return true;
                }
                case 9: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 9 returns the percent as an int.
                    int percent = this.getPercent(taskId);
                    reply.writeNoException();
                    reply.writeInt(percent);
                    return true;
                }
                case 10: {
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 10 answers isTaskRunning.
                    boolean result = this.isTaskRunning(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 11: { // getDownloadInfo
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // A null result is allowed and is signalled with a 0 marker below.
                    DownloadInfo info = this.getDownloadInfo(taskId);
                    reply.writeNoException();
                    // The reply writes 1 and then the parcel, or a lone 0. Proxy2.getDownloadInfo
                    // reads that int first and builds a DownloadInfo only when it is nonzero.
                    if (info != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel the object is a return
                        // value, whereas the proxy writes request arguments with flag 0.
                        info.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 12: { // getInfosByUrl
                    data.enforceInterface(descriptor);
                    String url = data.readString();
                    // Code 12 looks records up by url.
                    List<DownloadInfo> infos = this.getInfosByUrl(url);
                    reply.writeNoException();
                    // writeTypedList writes a length of -1 for a null list, which the proxy's
                    // createTypedArrayList turns back into null.
                    reply.writeTypedList(infos);
                    return true;
                }
                case 13: { // getChunks
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 13 returns the chunk list for one task.
                    List<b> chunks = this.getChunks(taskId);
                    reply.writeNoException();
                    // Each b is written with its own writeToParcel, and the proxy rebuilds it
                    // through b.CREATOR.
                    reply.writeTypedList(chunks);
                    return true;
                }
                case 14: { // queryTaskId
                    data.enforceInterface(descriptor);
                    String url = data.readString();
                    // The second string read here is the one the proxy wrote as name.
                    String path = data.readString();
                    // Code 14 answers queryTaskId with one int.
                    int result = this.queryTaskId(url, path);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 15: { // findInfo
                    data.enforceInterface(descriptor);
                    String url = data.readString();
                    String path = data.readString();
                    // Code 15 looks a record up by url and name.
                    DownloadInfo info = this.findInfo(url, path);
                    reply.writeNoException();
                    // The same presence marker as getDownloadInfo, so the proxy can return null.
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 16: { // getInfosByTag
                    data.enforceInterface(descriptor);
                    // Code 16 filters by tag.
                    String tag = data.readString();
                    List<DownloadInfo> infos = this.getInfosByTag(tag);
                    reply.writeNoException();
                    reply.writeTypedList(infos);
                    return true;
                }
                case 17: { // getSuccessInfos
                    data.enforceInterface(descriptor);
                    String tag = data.readString();
                    // Code 17 returns the list from getSuccessInfos.
                    List<DownloadInfo> infos = this.getSuccessInfos(tag);
                    reply.writeNoException();
                    reply.writeTypedList(infos);
                    return true;
                }
                case 18: { // getFailedInfos
                    data.enforceInterface(descriptor);
                    String tag = data.readString();
                    // Code 18 returns the list from getFailedInfos.
                    List<DownloadInfo> infos = this.getFailedInfos(tag);
                    reply.writeNoException();
                    reply.writeTypedList(infos);
                    return true;
                }
                case 19: { // deleteTasks
                    data.enforceInterface(descriptor);
                    // createStringArrayList pairs with writeStringList in the proxy, and a null
                    // list comes through as null.
                    List<String> tags = data.createStringArrayList();
                    this.deleteTasks(tags);
                    reply.writeNoException();
                    return true;
                }
                case 20: { // pauseTasks
                    data.enforceInterface(descriptor);
                    // Code 20 pauses the tasks named in the list.
                    List<String> tags = data.createStringArrayList();
                    this.pauseTasks(tags);
                    reply.writeNoException();
                    return true;
                }
                case 21: { // setDownloadEnabled
                    data.enforceInterface(descriptor);
                    // Code 21: task id, then a boolean as int.
                    int taskId = data.readInt();
                    boolean flag = data.readInt() != 0;
                    this.setDownloadEnabled(taskId, flag);
                    reply.writeNoException();
                    return true;
                }
                case 22: { // setEnabled
                    data.enforceInterface(descriptor);
                    // Code 22 uses the same layout as code 21 but calls setEnabled.
                    int taskId = data.readInt();
                    boolean flag = data.readInt() != 0;
                    this.setEnabled(taskId, flag);
                    reply.writeNoException();
                    return true;
                }
                case 23: { // clearChunks
                    data.enforceInterface(descriptor);
                    // Code 23 clears the chunks of one task.
                    int taskId = data.readInt();
                    this.clearChunks(taskId);
                    reply.writeNoException();
                    return true;
                }
                case 24: { // startTask
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // segment holds the int the proxy wrote second, its listenerId.
                    int segment = data.readInt();
                    // The listener binder sits between the two ints and the type int; reading it
                    // elsewhere would shift every later field.
                    ChunkAidl chunk = ChunkAidl.Stub.asInterface(data.readStrongBinder());
                    // flag holds the type int, and flag2 the trailing boolean.
                    int flag = data.readInt();
                    boolean flag2 = data.readInt() != 0;
                    this.startTask(taskId, segment, chunk, flag, flag2);
                    reply.writeNoException();
                    return true;
                }
                case 25: { // retryTask
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    int segment = data.readInt();
                    // Code 25 reads exactly the fields of code 24 but calls retryTask.
                    ChunkAidl chunk = ChunkAidl.Stub.asInterface(data.readStrongBinder());
                    int flag = data.readInt();
                    boolean flag2 = data.readInt() != 0;
                    this.retryTask(taskId, segment, chunk, flag, flag2);
                    reply.writeNoException();
                    return true;
                }
                case 26: { // startTaskWithOptions
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    int segment = data.readInt();
                    ChunkAidl chunk = ChunkAidl.Stub.asInterface(data.readStrongBinder());
                    int flag = data.readInt();
                    boolean flag2 = data.readInt() != 0;
                    // The third boolean is the extra field that only code 26 carries.
                    boolean flag3 = data.readInt() != 0;
                    this.startTaskWithOptions(taskId, segment, chunk, flag, flag2, flag3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addTask: { // addTask
                    data.enforceInterface(descriptor);
                    DownloadInfo info;
                    // A 0 marker means the caller sent null, and the implementation then receives
                    // null.
                    if (data.readInt() != 0) {
                        info = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    // Code 27 adds the task and answers with a boolean as int.
                    boolean result = this.addTask(info);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Code 28 writes nothing to the reply, because the proxy sends it one-way and
                // reads no reply.
                case TRANSACTION_showNotification: { // showNotification
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    Notification notification;
                    // The notification sits behind a presence int after the id and is rebuilt
                    // through Notification.CREATOR.
                    if (data.readInt() != 0) {
                        notification = Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification = null;
                    }
                    this.showNotification(taskId, notification);
                    return true;
                }
                // Code 29 is one-way too, so only the boolean is read and nothing is written back.
                case TRANSACTION_setNotificationEnabled: { // setNotificationEnabled
                    data.enforceInterface(descriptor);
                    boolean flag = data.readInt() != 0;
                    this.setNotificationEnabled(flag);
                    return true;
                }
                case TRANSACTION_isIdle: { // isIdle
                    data.enforceInterface(descriptor);
                    // Code 30 needs no arguments beyond the token.
                    boolean result = this.isIdle();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPendingInfos: { // getPendingInfos
                    data.enforceInterface(descriptor);
                    String tag = data.readString();
                    // Code 31 returns the list from getPendingInfos.
                    List<DownloadInfo> infos = this.getPendingInfos(tag);
                    reply.writeNoException();
                    reply.writeTypedList(infos);
                    return true;
                }
                case TRANSACTION_isWaiting: { // isWaiting
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 32 answers isWaiting.
                    boolean result = this.isWaiting(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_resumeTask: { // resumeTask
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 33 resumes the task; only the header goes back.
                    this.resumeTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasActiveTasks: { // hasActiveTasks
                    data.enforceInterface(descriptor);
                    // Code 34 needs no arguments beyond the token.
                    boolean result = this.hasActiveTasks();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setForegroundFlag: { // setForegroundFlag
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 35: task id, then the boolean as int.
                    boolean flag = data.readInt() != 0;
                    this.setForegroundFlag(taskId, flag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStatus: { // getStatus
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 36 returns the implementation's int unchanged.
                    int status = this.getStatus(taskId);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }
                case TRANSACTION_insertChunk: { // insertChunk
                    data.enforceInterface(descriptor);
                    b chunk;
                    // A 0 marker delivers a null chunk to insertChunk.
                    if (data.readInt() != 0) {
                        chunk = b.CREATOR.createFromParcel(data);
                    } else {
                        chunk = null;
                    }
                    this.insertChunk(chunk);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasDownloadInfo: { // hasDownloadInfo
                    data.enforceInterface(descriptor);
                    DownloadInfo info;
                    // Code 38 reads the DownloadInfo behind a presence int, like code 27.
                    if (data.readInt() != 0) {
                        info = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    boolean result = this.hasDownloadInfo(info);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 39: { // isDeleted
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 39 answers isDeleted.
                    boolean result = this.isDeleted(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 40: { // removeTask
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 40 removes one task.
                    this.removeTask(taskId);
                    reply.writeNoException();
                    return true;
                }
                case 41: { // setFileSize
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // stubF holds the int the proxy writes as chunkCount, and the long after it is
                    // the byte total.
                    int stubF = data.readInt();
                    long size = data.readLong();
                    this.setFileSize(taskId, stubF, size);
                    reply.writeNoException();
                    return true;
                }
                case 42: { // updateChunkProgress
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    int chunkId = data.readInt();
                    // Here stubF holds the proxy's subIndex; three ints come before the long.
                    int stubF = data.readInt();
                    long currentBytes = data.readLong();
                    this.updateChunkProgress(taskId, chunkId, stubF, currentBytes);
                    reply.writeNoException();
                    return true;
                }
                case 43: { // updateSegment
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // The proxy writes chunkIndex, subIndex and status into these three ints in
                    // that order, and they are passed on in the same positions.
                    int index = data.readInt();
                    int status = data.readInt();
                    int flag = data.readInt();
                    this.updateSegment(taskId, index, status, flag);
                    reply.writeNoException();
                    return true;
                }
                case 44: { // isPaused
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 44 answers isPaused.
                    boolean result = this.isPaused(taskId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 45: { // pauseAll
                    data.enforceInterface(descriptor);
                    // Code 45 pauses everything and takes no arguments.
                    this.pauseAll();
                    reply.writeNoException();
                    return true;
                }
                case 46: { // insertChunks
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // createTypedArrayList builds a new list through b.CREATOR, and a -1 length
                    // yields null.
                    List<b> chunks = data.createTypedArrayList(b.CREATOR);
                    this.insertChunks(taskId, chunks);
                    reply.writeNoException();
                    return true;
                }
                case 47: { // updateChunks
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 47 reads the same layout as code 46 but calls updateChunks.
                    List<b> chunks = data.createTypedArrayList(b.CREATOR);
                    this.updateChunks(taskId, chunks);
                    reply.writeNoException();
                    return true;
                }
                case 48: { // registerObserver
                    data.enforceInterface(descriptor);
                    // Code 48 wraps the observer's binder through ITaskObserver.Stub.asInterface
                    // before registering it.
                    ITaskObserver observer = ITaskObserver.Stub.asInterface(data.readStrongBinder());
                    this.registerObserver(observer);
                    reply.writeNoException();
                    return true;
                }
                case 49: { // setTaskStatus
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 49: task id, then status.
                    int status = data.readInt();
                    this.setTaskStatus(taskId, status);
                    reply.writeNoException();
                    return true;
                }
                case 50: { // getCallback
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    IProcessCallback callback = this.getCallback(taskId);
                    reply.writeNoException();
                    // A null callback is written as a null binder, and the proxy's asInterface
                    // call then receives null.
                    reply.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    return true;
                }
                case 51: { // getNotifierBinder
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 51 hands back a binder object, not a parcel copy, so the caller can
                    // talk to it directly.
                    DownloaderAidl notifier = this.getNotifierBinder(taskId);
                    reply.writeNoException();
                    reply.writeStrongBinder(notifier != null ? notifier.asBinder() : null);
                    return true;
                }
                case 52: { // setCallback
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 52 receives the callback as a binder and wraps it before storing it
                    // with the task.
                    IProcessCallback callback = IProcessCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(taskId, callback);
                    reply.writeNoException();
                    return true;
                }
                case 53: { // getMonitorBinder
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 53 mirrors code 51 with a DownloadFileProvider.
                    DownloadFileProvider monitor = this.getMonitorBinder(taskId);
                    reply.writeNoException();
                    reply.writeStrongBinder(monitor != null ? monitor.asBinder() : null);
                    return true;
                }
                case 54: { // isAnyRunning
                    data.enforceInterface(descriptor);
                    // Code 54 needs no arguments beyond the token.
                    boolean result = this.isAnyRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 55: { // updateTotalBytes
                    data.enforceInterface(descriptor);
                    int taskId = data.readInt();
                    // Code 55 reads the int, then the long, the order the proxy writes them.
                    long totalBytes = data.readLong();
                    this.updateTotalBytes(taskId, totalBytes);
                    reply.writeNoException();
                    return true;
                }
            }
            // For any case not in the switch, call super.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side half. Each method obtains a request parcel and, unless one-way, a reply
         * parcel. It writes the token and arguments, calls transact with its code, and recycles
         * both parcels in finally. Because the return inside try still runs the finally block, the
         * fallback path also recycles.
         */
        public static class Proxy2 implements IDownloadAidlService {
            /**
             * The binder every call is sent through; asBinder returns it unchanged.
             */
            public IBinder remote;
            /**
             * Static, so one value is shared by every Proxy2 and read through Stub.getDefaultImpl.
             * It is only used when transact returns false.
             */
            public static IDownloadAidlService sDefaultImpl;

            /**
             * The proxy keeps only the binder and creates no other state.
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returning the remote binder means that passing a proxy through another parcel sends
             * the service's binder, not this wrapper.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            public void registerListener(DownloadTaskAidl listener) throws RemoteException {
                // Parcels come from a pool via obtain and go back via recycle in finally; using
                // one after recycle is not allowed.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // A null listener is written as a null binder instead of failing here.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 0 makes the call two-way, so the thread blocks until the service
                    // returns. The fallback runs only when transact returns false and a default
                    // implementation is set.
                    if (!this.remote.transact(1, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().registerListener(listener);
                        return;
                    }
                    // readException rethrows an exception the service reported. Otherwise it
                    // consumes the header, and the call returns normally.
                    reply.readException();
                } finally {
                    // The reply is recycled before the request; both calls run on every path out
                    // of try.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void cancelTask(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // The task id is the only payload after the token and must match the readInt
                    // in case 2.
                    data.writeInt(taskId);
                    if (!this.remote.transact(2, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().cancelTask(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setTaskFlag(int taskId, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // The boolean is written as 1 or 0 because case 3 reads an int and compares it
                    // with 0.
                    data.writeInt(flag ? 1 : 0);
                    if (!this.remote.transact(3, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setTaskFlag(taskId, flag);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isTaskRunning(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Holds the answer between the end of the try block and the return.
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    if (!this.remote.transact(10, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isTaskRunning(taskId);
                    }
                    reply.readException();
                    // The value is read only after readException, because the service writes the
                    // header before the result.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isSucceeded(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 4 must match the bare 4 in the stub's switch; isSucceeded has no named
                    // constant.
                    if (!this.remote.transact(4, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isSucceeded(taskId);
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void restartTask(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 5 has no named constant; the stub's case 5 reads just the task id.
                    if (!this.remote.transact(5, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().restartTask(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void pauseTask(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 6 carries the task id alone.
                    if (!this.remote.transact(6, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().pauseTask(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public long getDownloadedBytes(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result = 0L;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 8 returns a long, so the reply is read with readLong.
                    if (!this.remote.transact(8, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getDownloadedBytes(taskId);
                    }
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int getPercent(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 9 returns an int, read with readInt.
                    if (!this.remote.transact(9, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getPercent(taskId);
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public DownloadInfo getDownloadInfo(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadInfo result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    if (!this.remote.transact(11, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getDownloadInfo(taskId);
                    }
                    reply.readException();
                    // The presence int comes first. When it is 0, the result stays null and no
                    // DownloadInfo is created.
                    if (reply.readInt() != 0) {
                        result = DownloadInfo.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void registerObserver(ITaskObserver observer) throws RemoteException {
                // Client-side implementation of the observer registration.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // A null observer becomes a null binder in the parcel, mirroring case 48's
                    // read.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    // Code 48 has no named constant, so this literal must match the stub's case
                    // 48.
                    if (!this.remote.transact(48, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().registerObserver(observer);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setCallback(int taskId, IProcessCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // The callback travels after the task id, the order case 52 reads them in.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.remote.transact(52, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setCallback(taskId, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IProcessCallback getCallback(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IProcessCallback result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    if (!this.remote.transact(50, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getCallback(taskId);
                    }
                    reply.readException();
                    // The returned binder is wrapped so calls on the result go back into the
                    // service process.
                    result = IProcessCallback.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public List<DownloadInfo> getSuccessInfos(String mimeType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // createTypedArrayList returns an ArrayList of DownloadInfo, assigned here to a
                // raw List.
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(mimeType);
                    // Code 17 must stay paired with getSuccessInfos in the switch.
                    if (!this.remote.transact(17, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getSuccessInfos(mimeType);
                    }
                    reply.readException();
                    result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public List<DownloadInfo> getFailedInfos(String mimeType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(mimeType);
                    // Code 18 must stay paired with getFailedInfos in the switch.
                    if (!this.remote.transact(18, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getFailedInfos(mimeType);
                    }
                    reply.readException();
                    result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public List<DownloadInfo> getInfosByTag(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(tag);
                    // Code 16 must stay paired with getInfosByTag in the switch.
                    if (!this.remote.transact(16, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getInfosByTag(tag);
                    }
                    reply.readException();
                    result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean hasActiveTasks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // Code 34 carries no arguments after the token.
                    if (!this.remote.transact(34, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().hasActiveTasks();
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isIdle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // The named constant holds 30, the same label case isIdle uses in the switch.
                    if (!this.remote.transact(Stub.TRANSACTION_isIdle, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isIdle();
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void cancelAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // Code 7 is the value behind TRANSACTION_cancelAll, written here as a literal.
                    if (!this.remote.transact(7, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().cancelAll();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void pauseAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // _status is true when the service handled the code; false sends the call to
                    // the default implementation if there is one.
                    boolean _status = this.remote.transact(45, data, reply, 0);
                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().pauseAll();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<DownloadInfo> getInfosByUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(url);

                    // Uses the constant for code 12, which pairs with the url read in the stub.
                    boolean _status = this.remote.transact(Stub.TRANSACTION_getInfosByUrl, data, reply, 0);
                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getInfosByUrl(url);
                    }
                    reply.readException();
                    result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public List<DownloadInfo> getPendingInfos(String mimeType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(mimeType);

                    // Uses the constant for code 31.
                    boolean _status = this.remote.transact(Stub.TRANSACTION_getPendingInfos, data, reply, 0);
                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getPendingInfos(mimeType);
                    }
                    reply.readException();
                    result = reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void deleteTasks(List<String> urls) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // writeStringList writes the count, then each string. A null list is written
                    // as -1 and comes back as null on the service side.
                    data.writeStringList(urls);

                    if (!this.remote.transact(Stub.TRANSACTION_deleteTasks, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().deleteTasks(urls);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isDeleted(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 39 is written as a literal and matches case 39.
                    boolean status = this.remote.transact(39, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isDeleted(taskId);
                    }

                    reply.readException();
                    result = reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public DownloadInfo findInfo(String url, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadInfo result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(url);
                    data.writeString(name);
                    // url and name go out in the order case 15 reads them.
                    if (!this.remote.transact(15, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().findInfo(url, name);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = DownloadInfo.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isWaiting(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Uses the constant for code 32.
                    boolean status = this.remote.transact(Stub.TRANSACTION_isWaiting, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isWaiting(taskId);
                    }

                    reply.readException();
                    result = reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void pauseTasks(List<String> urls) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // Same list encoding as deleteTasks, under code 20.
                    data.writeStringList(urls);

                    if (!this.remote.transact(Stub.TRANSACTION_pauseTasks, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().pauseTasks(urls);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setDownloadEnabled(int taskId, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // The boolean becomes 1 or 0 for case 21's readInt.
                    data.writeInt(enabled ? 1 : 0);

                    if (!this.remote.transact(Stub.TRANSACTION_setDownloadEnabled, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setDownloadEnabled(taskId, enabled);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setEnabled(int taskId, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(enabled ? 1 : 0);
                    // Uses the constant for code 22.
                    if (!this.remote.transact(Stub.TRANSACTION_setEnabled, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setEnabled(taskId, enabled);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean notifyIfFinished) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(listenerId);
                    // The listener binder is written third, after both ints, matching case 24's
                    // read order; null is written as a null binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeInt(type);
                    data.writeInt(notifyIfFinished ? 1 : 0);

                    // Code 24 selects startTask on the service side.
                    if (!this.remote.transact(Stub.TRANSACTION_startTask, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().startTask(taskId, listenerId, listener, type, notifyIfFinished);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void retryTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean wifiRequired) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(listenerId);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeInt(type);
                    // The last boolean sits in the same slot as startTask's notifyIfFinished.
                    data.writeInt(wifiRequired ? 1 : 0);

                    // Only code 25 here tells the stub to call retryTask rather than startTask.
                    if (!this.remote.transact(Stub.TRANSACTION_retryTask, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().retryTask(taskId, listenerId, listener, type, wifiRequired);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int queryTaskId(String url, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeString(url);
                    // name is written after url, and case 14 reads them in the same order.
                    data.writeString(name);
                    // Code 14 is written as a literal and matches case 14.
                    if (!this.remote.transact(14, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().queryTaskId(url, name);
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public List<b> getChunks(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    if (!this.remote.transact(13, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getChunks(taskId);
                    }
                    reply.readException();
                    // Each chunk is rebuilt through b.CREATOR, and a -1 length gives a null list.
                    result = reply.createTypedArrayList(b.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void startTaskWithOptions(int taskId, int listenerId, ChunkAidl listener, int type, boolean notifyIfFinished, boolean replay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(listenerId);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeInt(type);
                    data.writeInt(notifyIfFinished ? 1 : 0);
                    // replay is the sixth field, after notifyIfFinished. Case 26 reads it as its last boolean.
                    data.writeInt(replay ? 1 : 0);

                    // Code 26 is written as a literal even though TRANSACTION_startTaskWithOptions
                    // holds the same value.
                    if (!this.remote.transact(26, data, reply, 0) && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().startTaskWithOptions(taskId, listenerId, listener, type, notifyIfFinished, replay);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean addTask(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");

                    // The 1 or 0 marker lets the stub tell a null argument from a present one
                    // before it reads further.
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        // Flag 0 marks an ordinary argument, in contrast with
                        // PARCELABLE_WRITE_RETURN_VALUE on the reply side.
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.remote.transact(Stub.TRANSACTION_addTask, _data, _reply, 0);

                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().addTask(downloadInfo);
                    }

                    _reply.readException();
                    // Any nonzero int means the service answered true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // One-way call: no reply parcel
            public void showNotification(int id, Notification notification) throws RemoteException {
                // Only a request parcel is obtained, because a one-way transaction has no reply to
                // read.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(id);
                    // A presence int precedes the notification so the stub can pass null through.
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY lets transact return as soon as the call is queued. The method
                    // returns when the code was handled or no default is set, and otherwise hands
                    // the call to the default implementation.
                    if (this.remote.transact(Stub.TRANSACTION_showNotification, data, null, IBinder.FLAG_ONEWAY) || IDownloadAidlService.Stub.getDefaultImpl() == null) {
                        return;
                    }
                    IDownloadAidlService.Stub.getDefaultImpl().showNotification(id, notification);
                } finally {
                    // The single parcel is recycled on every path, including after the fallback
                    // call.
                    data.recycle();
                }
            }

            // One-way call: no reply parcel
            public void setNotificationEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(enabled ? 1 : 0);
                    // Same one-way pattern as showNotification: a handled code or a null default
                    // ends the call here.
                    if (this.remote.transact(Stub.TRANSACTION_setNotificationEnabled, data, null, IBinder.FLAG_ONEWAY) || IDownloadAidlService.Stub.getDefaultImpl() == null) {
                        return;
                    }
                    IDownloadAidlService.Stub.getDefaultImpl().setNotificationEnabled(enabled);
                } finally {
                    data.recycle();
                }
            }

            public void setFileSize(int taskId, int chunkCount, long totalBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(chunkCount);
                    // The long totalBytes goes after both ints, matching the read order in case 41.
                    data.writeLong(totalBytes);
                    // Code 41 is written as a literal and matches case 41.
                    boolean status = this.remote.transact(41, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setFileSize(taskId, chunkCount, totalBytes);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setTaskStatus(int taskId, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(status);
                    // Code 49: task id then status, no reply value.
                    boolean requestStatus = this.remote.transact(49, data, reply, 0);
                    if (!requestStatus && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setTaskStatus(taskId, status);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void updateSegment(int taskId, int chunkIndex, int subIndex, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(chunkIndex);
                    data.writeInt(subIndex);
                    data.writeInt(status);
                    // Four ints in order; case 43 reads them into index, status and flag after the
                    // task id.
                    boolean requestStatus = this.remote.transact(43, data, reply, 0);
                    if (!requestStatus && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().updateSegment(taskId, chunkIndex, subIndex, status);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void updateTotalBytes(int taskId, long totalBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // writeLong must follow writeInt, because case 55 reads an int and then a
                    // long.
                    data.writeLong(totalBytes);
                    boolean status = this.remote.transact(55, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().updateTotalBytes(taskId, totalBytes);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void clearChunks(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Uses the constant for code 23.
                    boolean status = this.remote.transact(Stub.TRANSACTION_clearChunks, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().clearChunks(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void insertChunk(b chunk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    if (chunk != null) {
                        data.writeInt(1);
                        // The chunk's own writeToParcel fills the parcel after the marker, and
                        // b.CREATOR reads it back.
                        chunk.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = this.remote.transact(Stub.TRANSACTION_insertChunk, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().insertChunk(chunk);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void insertChunks(int taskId, List<b> chunks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // The typed list follows the task id, matching the readInt then
                    // createTypedArrayList in case 46.
                    data.writeTypedList(chunks);
                    boolean status = this.remote.transact(46, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().insertChunks(taskId, chunks);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean hasDownloadInfo(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    if (info != null) {
                        data.writeInt(1);
                        // Written like addTask's argument, but under code 38.
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean status = this.remote.transact(Stub.TRANSACTION_hasDownloadInfo, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().hasDownloadInfo(info);
                    }

                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isPaused(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 44 is written as a literal and matches case 44.
                    boolean status = this.remote.transact(44, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isPaused(taskId);
                    }

                    reply.readException();
                    result = reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int getStatus(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Uses the constant for code 36.
                    boolean status = this.remote.transact(Stub.TRANSACTION_getStatus, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getStatus(taskId);
                    }

                    reply.readException();
                    result = reply.readInt();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void setForegroundFlag(int taskId, boolean foreground) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    data.writeInt(foreground ? 1 : 0);
                    // Uses the constant for code 35.
                    boolean status = this.remote.transact(Stub.TRANSACTION_setForegroundFlag, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().setForegroundFlag(taskId, foreground);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isAnyRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // Code 54 carries no arguments after the token.
                    boolean status = this.remote.transact(54, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().isAnyRunning();
                    }

                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public DownloaderAidl getNotifierBinder(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 51. A handled call returns the wrapped binder straight from the try
                    // block; the finally block still recycles both parcels, after the binder has
                    // been read.
                    if (!this.remote.transact(51, data, reply, 0)
                            && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getNotifierBinder(taskId);
                    }
                    reply.readException();
                    return DownloaderAidl.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public DownloadFileProvider getMonitorBinder(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 53 follows the same early-return pattern as getNotifierBinder.
                    if (!this.remote.transact(53, data, reply, 0)
                            && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        return IDownloadAidlService.Stub.getDefaultImpl().getMonitorBinder(taskId);
                    }
                    reply.readException();
                    return DownloadFileProvider.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void resumeTask(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Uses the constant for code 33.
                    boolean status = this.remote.transact(Stub.TRANSACTION_resumeTask, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().resumeTask(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeTask(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    data.writeInt(taskId);
                    // Code 40 is written as a literal and matches case 40.
                    boolean status = this.remote.transact(40, data, reply, 0);
                    if (!status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().removeTask(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a byte position for one piece of a task under code 42, two-way, so the caller
             * waits for the service to apply it.
             */
            @Override
            public void updateChunkProgress(int taskId, int chunkIndex, int subIndex, long offset) throws RemoteException {
                // 1. 创建数据包
                Parcel data = Parcel.obtain();
                // The reply is needed even with no return value, because readException reads the
                // header from it.
                Parcel reply = Parcel.obtain();
                try {
                    // 2. 写入接口标识和数据
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // The task id leads, as in every per-task transaction here.
                    data.writeInt(taskId);
                    data.writeInt(chunkIndex);
                    // subIndex sits between chunkIndex and the byte count. Case 42 reads three ints
                    // before the long.
                    data.writeInt(subIndex);
                    // The long comes last, read by readLong in case 42 after its three ints.
                    data.writeLong(offset);
                    // 3. 发起IPC调用
                    boolean _status = this.remote.transact(42, data, reply, 0);
                    // 4. 远程未处理时交给默认实现
                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().updateChunkProgress(taskId, chunkIndex, subIndex, offset);
                        return;
                    }
                    // 5. 读取远程返回的异常
                    reply.readException();
                } finally {
                    // 6. 回收资源
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Replaces a task's chunk list under code 47, with the same layout as insertChunks.
             */
            @Override
            public void updateChunks(int taskId, List<b> chunks) throws RemoteException {
                // 1. 创建数据包
                Parcel data = Parcel.obtain();
                // The reply parcel carries only the exception header for this call.
                Parcel reply = Parcel.obtain();
                try {
                    // 2. 写入接口标识和数据
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
                    // The task id precedes the list so case 47 can read it first.
                    data.writeInt(taskId);
                    // 将整个List对象打包发送
                    data.writeTypedList(chunks);
                    // 3. 发起IPC调用
                    boolean _status = this.remote.transact(47, data, reply, 0);
                    // 4. 远程未处理时交给默认实现
                    if (!_status && IDownloadAidlService.Stub.getDefaultImpl() != null) {
                        IDownloadAidlService.Stub.getDefaultImpl().updateChunks(taskId, chunks);
                        return;
                    }
                    // 5. 读取远程返回的异常
                    reply.readException();
                } finally {
                    // 6. 回收资源
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    // The names the download process's stub and its callers use.

    default void setFileSize(int taskId, long size) throws RemoteException {
        // The two-argument setFileSize forwards to updateTotalBytes(int, long), which transacts
        // under code 55. The three-argument setFileSize uses code 41. Overloads with the same name
        // therefore reach different transactions, and only the argument count decides which.
        updateTotalBytes(taskId, size);
    }

    /**
     * The three-argument updateTotalBytes forwards to setFileSize(int, int, long), code 41. On a
     * Proxy2 these defaults reach the proxy methods and transact, on a local Stub they call the
     * implementation directly, and onTransact has no codes of its own for them.
     */
    default void updateTotalBytes(int taskId, int chunkCount, long totalBytes) throws RemoteException {
        setFileSize(taskId, chunkCount, totalBytes);
    }

    default void updateNotification(int id, Notification notification) throws RemoteException {
        // Forwards to the one-way showNotification, so the caller does not wait and sees no
        // service-side exception.
        showNotification(id, notification);
    }

    default List<DownloadInfo> getRemoteInfos(String mimeType) throws RemoteException {
        // Forwards to getFailedInfos, code 18, with the same string argument.
        return getFailedInfos(mimeType);
    }

    default void refreshTask(int taskId) throws RemoteException {
        // Forwards to resumeTask, code 33.
        resumeTask(taskId);
    }

    default void dispatchTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean notifyIfFinished, boolean replay) throws RemoteException {
        // Forwards all six arguments unchanged to startTaskWithOptions, code 26.
        startTaskWithOptions(taskId, listenerId, listener, type, notifyIfFinished, replay);
    }
}
