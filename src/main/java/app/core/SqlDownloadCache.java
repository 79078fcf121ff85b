/*
 * Defines a Binder IPC contract for a download-info store, plus the two halves that carry calls
 * across processes. A caller gets an implementation through SqlDownloadCacheStub.asInterface. In
 * the same process it receives the stub subclass itself; otherwise it receives a
 * SqlDownloadCacheProxy that turns each method into a numbered transact call. The proxy writes the
 * interface token and the arguments into a data parcel in a fixed order. On the service side,
 * onTransact checks the token, reads the values back in that same order, calls the concrete
 * implementation, and writes an exception status followed by any result. When transact reports
 * that the remote side did not handle a code, the proxy falls back to the static default
 * implementation if one is set.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Every method throws RemoteException because a call may be carried through a Binder transaction
 * to another process. A method's transaction code does not come from its position in this list. It
 * is the literal passed to transact in SqlDownloadCacheProxy and matched in
 * SqlDownloadCacheStub.onTransact, so both places must change together whenever a method is added,
 * removed or renumbered.
 */
public interface SqlDownloadCache extends IInterface {
    /**
     * Carried as transaction code 1 with no arguments. The reply holds only the exception status,
     * which the proxy still reads so that a service-side failure surfaces in the caller.
     */
    void clearAll() throws RemoteException;

    /**
     * Carried as code 19 with no arguments and nothing in the reply beyond the exception status.
     */
    void compact() throws RemoteException;

    /**
     * Carried as code 21. The four arguments travel as int, long, String, String in exactly this
     * order. A 0 marker in the reply comes back as a null DownloadInfo.
     */
    DownloadInfo findByKey(int id, long offset, String name, String value) throws RemoteException;

    /**
     * Carried as code 15. Both ints are written and read positionally, so swapping the two
     * parameters at either end silently swaps their meaning.
     */
    DownloadInfo findByKeys(int taskId, int status) throws RemoteException;

    /**
     * Carried as code 8. Through the proxy, the list is rebuilt element by element from the b
     * CREATOR. When asInterface returns the local stub, no parcel is involved and the caller gets
     * whatever list the implementation returns.
     */
    List<com.ss.android.socialbase.downloader.model.b> getSegments(int taskId) throws RemoteException;

    /**
     * Carried as code 2. The boolean result travels as an int: 1 for true, 0 for false.
     */
    boolean hasTask(int taskId) throws RemoteException;

    /**
     * Carried as code 10. A null argument is allowed; it travels as a bare 0 marker with no body
     * and reaches the implementation as null.
     */
    void insertSegment(com.ss.android.socialbase.downloader.model.b segment) throws RemoteException;

    /**
     * Carried as code 34. The list is written with writeTypedList, so a null list arrives at the
     * implementation as null and an empty list as an empty list.
     */
    void insertSegments(int taskId, List<com.ss.android.socialbase.downloader.model.b> segments) throws RemoteException;

    /**
     * Carried as code 17, with the same int-for-boolean encoding as hasTask.
     */
    boolean isCompleted(int taskId) throws RemoteException;

    /**
     * Carried as code 30 with no arguments. The reply is one int, read as true when it is nonzero.
     */
    boolean isEmpty() throws RemoteException;

    /**
     * Carried as code 18. The task id is the only argument and the result is an int-encoded
     * boolean.
     */
    boolean isPending(int taskId) throws RemoteException;

    /**
     * Carried as code 31 with no arguments. The result is decoded the same way as isEmpty.
     */
    boolean isReady() throws RemoteException;

    /**
     * Carried as code 35. Only the listener's binder crosses the process boundary. The service
     * rebuilds a callback interface from it through
     * DownloadCacheListener.DownloadCacheDataCallback.asInterface.
     */
    void registerCallback(DownloadCacheListener callback) throws RemoteException;

    /**
     * Carried as code 20. An int goes out and a nullable DownloadInfo comes back behind a 1 or 0
     * marker.
     */
    DownloadInfo queryById(int id) throws RemoteException;

    /**
     * Carried as code 27. The int is written before the long, matching the readInt-then-readLong
     * order in the stub.
     */
    DownloadInfo queryByIdAndFlag(int id, long flag) throws RemoteException;

    /**
     * Carried as code 23, with the same int-then-long layout as queryByIdAndFlag.
     */
    DownloadInfo queryByIdAndOffset(int id, long offset) throws RemoteException;

    /**
     * Carried as code 26, with an int followed by a long.
     */
    DownloadInfo queryByIdAndPart(int id, long offset) throws RemoteException;

    /**
     * Carried as code 25, with an int followed by a long.
     */
    DownloadInfo queryByIdAndSize(int id, long size) throws RemoteException;

    /**
     * Carried as code 22, with an int followed by a long.
     */
    DownloadInfo queryByIdAndTime(int id, long time) throws RemoteException;

    /**
     * Carried as code 24. A single int goes out and a marker-prefixed DownloadInfo or null comes
     * back.
     */
    DownloadInfo queryByGroup(int groupId) throws RemoteException;

    /**
     * Carried as code 28, with one int argument and a nullable DownloadInfo result.
     */
    DownloadInfo queryByStatus(int status) throws RemoteException;

    /**
     * Carried as code 29, with one int argument and a nullable DownloadInfo result.
     */
    DownloadInfo queryByTask(int taskId) throws RemoteException;

    /**
     * Carried as code 6. writeString accepts null, so a null argument reaches the service as null.
     * The list result may likewise be null or empty.
     */
    List<DownloadInfo> queryByMime(String mime) throws RemoteException;

    /**
     * Carried as code 7, with the same String-in, list-out encoding as queryByMime.
     */
    List<DownloadInfo> queryByPath(String path) throws RemoteException;

    /**
     * Carried as code 5, with the same String-in, list-out encoding as queryByMime.
     */
    List<DownloadInfo> queryByTag(String tag) throws RemoteException;

    /**
     * Carried as code 4, with the same String-in, list-out encoding as queryByMime.
     */
    List<DownloadInfo> queryByUrl(String url) throws RemoteException;

    /**
     * Carried as code 3. An int goes out and a nullable DownloadInfo comes back behind a marker
     * int.
     */
    DownloadInfo queryInfo(int id) throws RemoteException;

    /**
     * Carried as code 16. The proxy reports true for any nonzero reply int and false only for 0.
     */
    boolean saveInfo(DownloadInfo info) throws RemoteException;

    /**
     * Carried as code 9, with one int argument and no result.
     */
    void removeTask(int id) throws RemoteException;

    /**
     * Carried as code 33. It uses the same encoding as insertSegments; only the transaction code
     * tells the two apart on the service side.
     */
    void replaceSegments(int taskId, List<com.ss.android.socialbase.downloader.model.b> segments) throws RemoteException;

    /**
     * Carried as code 32. A null DownloadInfo travels as a 0 marker and reaches the implementation
     * as null.
     */
    void updateInfo(DownloadInfo info) throws RemoteException;

    /**
     * Carried as code 13. Three ints are followed by a long, written and read positionally.
     */
    void updateProgress(int id, int progress, int status, long current) throws RemoteException;

    /**
     * Carried as code 11, with the same null-marker encoding as insertSegment.
     */
    void updateSegment(com.ss.android.socialbase.downloader.model.b segment) throws RemoteException;

    /**
     * Carried as code 14. Four ints are written in declaration order and read back in that order.
     */
    void updateStatus(int id, int status, int progress, int flag) throws RemoteException;

    /**
     * Carried as code 12. Two ints are followed by a long.
     */
    void updateTime(int id, int flag, long time) throws RemoteException;


    /**
     * Service-side base class. A concrete cache extends it and implements the interface methods,
     * and the Binder framework delivers incoming calls to onTransact, which decodes them and
     * invokes those methods on this object. Being abstract, it leaves every interface method
     * except asBinder to the subclass.
     */
    public static abstract class SqlDownloadCacheStub extends Binder implements SqlDownloadCache {
        /**
         * Interface token written first by every proxy call and checked by enforceInterface at the
         * start of every onTransact case. The proxy and stub must use the identical string, or
         * enforceInterface throws and the call never reaches the implementation. The constructor
         * also registers the local interface under this key, and the INTERFACE_TRANSACTION reply
         * returns it.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl";


        public static class SqlDownloadCacheProxy implements SqlDownloadCache {
            /**
             * Fallback implementation. Every proxy method consults it through getDefaultImpl when
             * transact returns false. While it is null, the proxy decodes the reply parcel in all
             * cases.
             */
            public static SqlDownloadCache sDefaultImpl;
            /**
             * Binder of the remote stub. All transactions go through it, and asBinder hands it
             * back so the proxy can itself be passed on as a binder.
             */
            public IBinder mRemote;

            /**
             * Stores the binder without checking its descriptor; the token is first checked when a
             * call reaches the service's onTransact.
             */
            public SqlDownloadCacheProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so writing the proxy into a
                // parcel sends a reference to the original stub.
                return this.mRemote;
            }

            @Override
            public boolean hasTask(int taskId) throws RemoteException {
                // Both parcels come from the framework's pool. The finally block returns them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    // The token must come before the arguments, because the stub's
                    // enforceInterface consumes it before any readInt.
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(taskId);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only with a default implementation set, does the call go to
                    // sDefaultImpl. With no default, a false return still leads to reading the
                    // reply.
                    if (this.mRemote.transact(2, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        // Rethrows any exception the service recorded in the reply header. On
                        // success it consumes the no-exception marker, so the next read lands on
                        // the result.
                        _reply.readException();
                        // Example: the service's hasTask returns true, onTransact writes 1, and
                        // readInt here yields 1, giving true. A 0 gives false.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    // Fallback path: the default implementation answers in this process and the
                    // reply parcel is left unread.
                    boolean hasTask = SqlDownloadCacheStub.getDefaultImpl().hasTask(taskId);
                    return hasTask;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryInfo(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The single int written here is the only argument that case 3 of onTransact
                    // reads after the token.
                    _data.writeInt(id);
                    if (this.mRemote.transact(3, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // A leading int tells whether a DownloadInfo follows. 0 means the service
                        // returned null; any other value means the object's fields follow and
                        // CREATOR builds a new instance from them.
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryInfo = SqlDownloadCacheStub.getDefaultImpl().queryInfo(id);
                    return queryInfo;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // No arguments are sent, so the data parcel holds only the token.
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    if (this.mRemote.transact(1, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        // There is no result, but the exception status is still read so that a
                        // failure inside the service's clearAll is thrown here.
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().clearAll();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> queryByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // writeString accepts null, so a null url reaches the service's queryByUrl as
                    // null.
                    _data.writeString(url);
                    if (this.mRemote.transact(4, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The service writes the list with writeTypedList. A null list is written
                        // as length -1 and comes back here as null, so callers must handle both
                        // null and empty results.
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> queryByUrl = SqlDownloadCacheStub.getDefaultImpl().queryByUrl(url);
                    return queryByUrl;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> queryByTag(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The tag is the only argument after the token.
                    _data.writeString(tag);
                    if (this.mRemote.transact(5, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> queryByTag = SqlDownloadCacheStub.getDefaultImpl().queryByTag(tag);
                    return queryByTag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> queryByMime(String mime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The mime string is the only argument after the token. A null value arrives
                    // as null.
                    _data.writeString(mime);
                    if (this.mRemote.transact(6, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> queryByMime = SqlDownloadCacheStub.getDefaultImpl().queryByMime(mime);
                    return queryByMime;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> queryByPath(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The path string is the only argument after the token.
                    _data.writeString(path);
                    if (this.mRemote.transact(7, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> queryByPath = SqlDownloadCacheStub.getDefaultImpl().queryByPath(path);
                    return queryByPath;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<com.ss.android.socialbase.downloader.model.b> getSegments(int taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(taskId);
                    // Code 8 must match case 8 in onTransact, which calls getSegments and writes
                    // its list.
                    if (this.mRemote.transact(8, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Each element is rebuilt by the b CREATOR, so b must read its fields back
                        // in the order its writeToParcel wrote them.
                        List<com.ss.android.socialbase.downloader.model.b> _result = _reply.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR);
                        return _result;
                    }
                    List<com.ss.android.socialbase.downloader.model.b> segments = SqlDownloadCacheStub.getDefaultImpl().getSegments(taskId);
                    return segments;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeTask(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(id);
                    // No result is returned; the reply carries only the exception status.
                    if (this.mRemote.transact(9, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().removeTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertSegment(com.ss.android.socialbase.downloader.model.b segmentInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Null marker: either a 1 followed by the object's own fields, or a bare 0.
                    // The stub reads this int before deciding whether to call CREATOR, so dropping
                    // it would misalign every later read.
                    if (segmentInfo != null) {
                        _data.writeInt(1);
                        // Flags 0 mark this as an argument write, not a return value.
                        segmentInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(10, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().insertSegment(segmentInfo);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSegment(com.ss.android.socialbase.downloader.model.b segmentInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Same null-marker encoding as insertSegment; only code 11 distinguishes the
                    // two at the service.
                    if (segmentInfo != null) {
                        _data.writeInt(1);
                        segmentInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(11, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateSegment(segmentInfo);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateTime(int id, int updateType, long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Written as int, int, long. Case 12 reads them with readInt, readInt,
                    // readLong, relying on Java's left-to-right evaluation of call arguments.
                    _data.writeInt(id);
                    _data.writeInt(updateType);
                    _data.writeLong(time);
                    if (this.mRemote.transact(12, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateTime(id, updateType, time);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateProgress(int id, int status, int state, long currentBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Three ints and then a long. For example, 7, 1, 2 and 1048576 occupy the
                    // parcel in that order and are read back as the same four values in case 13.
                    _data.writeInt(id);
                    _data.writeInt(status);
                    _data.writeInt(state);
                    _data.writeLong(currentBytes);
                    if (this.mRemote.transact(13, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateProgress(id, status, state, currentBytes);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateStatus(int id, int currentStatus, int newStatus, int expectedStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Four ints are sent positionally. The parameter names used here carry no
                    // meaning across the boundary; only their order does.
                    _data.writeInt(id);
                    _data.writeInt(currentStatus);
                    _data.writeInt(newStatus);
                    _data.writeInt(expectedStatus);
                    if (this.mRemote.transact(14, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateStatus(id, currentStatus, newStatus, expectedStatus);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo findByKeys(int id, int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Two ints, in the order case 15 reads them.
                    _data.writeInt(id);
                    _data.writeInt(key);
                    if (this.mRemote.transact(15, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo findByKeys = SqlDownloadCacheStub.getDefaultImpl().findByKeys(id, key);
                    return findByKeys;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean saveInfo(DownloadInfo downloadInfo) throws RemoteException {
                // Starts as true and is cleared only when the service replies 0. Any nonzero int,
                // such as 1, leaves it true.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Same null-marker encoding as the b arguments. A null DownloadInfo reaches
                    // saveInfo in the service as null.
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(16, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    }
                    // Fallback path, taken only when transact returned false and a default
                    // implementation exists.
                    boolean saveInfo = SqlDownloadCacheStub.getDefaultImpl().saveInfo(downloadInfo);
                    return saveInfo;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isCompleted(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(id);
                    // Code 17 must match case 17, which writes the boolean as 1 or 0.
                    if (this.mRemote.transact(17, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    boolean isCompleted = SqlDownloadCacheStub.getDefaultImpl().isCompleted(id);
                    return isCompleted;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPending(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(id);
                    // Code 18 must match case 18, which writes the boolean as 1 or 0.
                    if (this.mRemote.transact(18, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    boolean isPending = SqlDownloadCacheStub.getDefaultImpl().isPending(id);
                    return isPending;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void compact() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Code 19 carries only the token; the reply carries only the exception status.
                    if (this.mRemote.transact(19, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().compact();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryById(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (this.mRemote.transact(20, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Marker then optional object, decoded exactly as in queryInfo.
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryById = SqlDownloadCacheStub.getDefaultImpl().queryById(id);
                    return queryById;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo findByKey(int taskId, long status, String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Four values of mixed width: int, long, String, String. Case 21 reads them in
                    // that order as call arguments, so any reordering here must be mirrored there.
                    _data.writeInt(taskId);
                    _data.writeLong(status);
                    _data.writeString(key);
                    _data.writeString(value);
                    if (this.mRemote.transact(21, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo findByKey = SqlDownloadCacheStub.getDefaultImpl().findByKey(taskId, status, key, value);
                    return findByKey;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByIdAndTime(int id, long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The int is written before the long; case 22 reads them in the same order.
                    _data.writeInt(id);
                    _data.writeLong(time);
                    if (this.mRemote.transact(22, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByIdAndTime = SqlDownloadCacheStub.getDefaultImpl().queryByIdAndTime(id, time);
                    return queryByIdAndTime;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByIdAndOffset(int id, long offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The int is written before the long; case 23 reads them in the same order.
                    _data.writeInt(id);
                    _data.writeLong(offset);
                    if (this.mRemote.transact(23, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByIdAndOffset = SqlDownloadCacheStub.getDefaultImpl().queryByIdAndOffset(id, offset);
                    return queryByIdAndOffset;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByGroup(int group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // A single int argument, read by case 24.
                    _data.writeInt(group);
                    if (this.mRemote.transact(24, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByGroup = SqlDownloadCacheStub.getDefaultImpl().queryByGroup(group);
                    return queryByGroup;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByIdAndSize(int id, long size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The int is written before the long, matching case 25.
                    _data.writeInt(id);
                    _data.writeLong(size);
                    if (this.mRemote.transact(25, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByIdAndSize = SqlDownloadCacheStub.getDefaultImpl().queryByIdAndSize(id, size);
                    return queryByIdAndSize;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByIdAndPart(int id, long partSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The int is written before the long, matching case 26.
                    _data.writeInt(id);
                    _data.writeLong(partSize);
                    if (this.mRemote.transact(26, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByIdAndPart = SqlDownloadCacheStub.getDefaultImpl().queryByIdAndPart(id, partSize);
                    return queryByIdAndPart;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByIdAndFlag(int id, long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // The int is written before the long, matching case 27.
                    _data.writeInt(id);
                    _data.writeLong(flags);
                    if (this.mRemote.transact(27, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByIdAndFlag = SqlDownloadCacheStub.getDefaultImpl().queryByIdAndFlag(id, flags);
                    return queryByIdAndFlag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // A single int argument, read by case 28.
                    _data.writeInt(status);
                    if (this.mRemote.transact(28, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByStatus = SqlDownloadCacheStub.getDefaultImpl().queryByStatus(status);
                    return queryByStatus;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo queryByTask(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    DownloadInfo _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // A single int argument, read by case 29.
                    _data.writeInt(id);
                    if (this.mRemote.transact(29, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    }
                    DownloadInfo queryByTask = SqlDownloadCacheStub.getDefaultImpl().queryByTask(id);
                    return queryByTask;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isEmpty() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Only the token is sent. The result is decoded from one int in the reply.
                    if (this.mRemote.transact(30, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    boolean isEmpty = SqlDownloadCacheStub.getDefaultImpl().isEmpty();
                    return isEmpty;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Only the token is sent. A nonzero reply int means true.
                    if (this.mRemote.transact(31, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    boolean isReady = SqlDownloadCacheStub.getDefaultImpl().isReady();
                    return isReady;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateInfo(DownloadInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Same null-marker encoding as saveInfo. Case 32 reads the marker before
                    // deciding whether to call CREATOR.
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(32, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().updateInfo(info);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void replaceSegments(int taskId, List<com.ss.android.socialbase.downloader.model.b> segments) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(taskId);
                    // writeTypedList writes the element count followed by the elements. A null
                    // list is written as -1, and createTypedArrayList in case 33 turns it back
                    // into null.
                    _data.writeTypedList(segments);
                    if (this.mRemote.transact(33, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().replaceSegments(taskId, segments);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertSegments(int taskId, List<com.ss.android.socialbase.downloader.model.b> segmentInfoList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    _data.writeInt(taskId);
                    // Same list encoding as replaceSegments, sent under code 34 instead of 33.
                    _data.writeTypedList(segmentInfoList);
                    if (this.mRemote.transact(34, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().insertSegments(taskId, segmentInfoList);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(DownloadCacheListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(SqlDownloadCacheStub.DESCRIPTOR);
                    // Only the listener's binder is sent, or null for a null listener. Case 35
                    // turns it back into an interface before calling registerCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(35, _data, _reply, 0) || SqlDownloadCacheStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    SqlDownloadCacheStub.getDefaultImpl().registerCallback(callback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
         * object itself. asInterface depends on this to skip the proxy when the caller is in the
         * same process.
         */
        public SqlDownloadCacheStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder belongs to a stub in this process,
         * queryLocalInterface yields that stub and it is returned directly, so calls become plain
         * method calls with no parceling. Otherwise a new proxy wraps the binder. The instanceof
         * check sends a local interface of another type down the proxy path too.
         */
        public static SqlDownloadCache asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof SqlDownloadCache)) {
                return new SqlDownloadCacheProxy(obj);
            }
            return (SqlDownloadCache) iin;
        }

        /**
         * Shared fallback that every proxy method reads. Null means there is none, and proxies
         * then always decode the reply.
         */
        public static SqlDownloadCache getDefaultImpl() {
            return SqlDownloadCacheProxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The stub is itself the Binder, so it returns itself as the binder handed to clients.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's query for the interface name and is
            // answered in the else branch. All other codes are dispatched by the switch.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                DownloadInfo _arg03;
                // Each case mirrors one proxy method. It checks the token, reads the arguments in
                // the order the proxy wrote them, calls the subclass implementation, writes the
                // no-exception marker and then any result, and returns true to report the code as
                // handled.
                switch (code) {
                    case 1:
                        // enforceInterface throws when the token is missing or differs, so a
                        // caller using another interface name never reaches clearAll.
                        data.enforceInterface(DESCRIPTOR);
                        clearAll();
                        // The marker is needed even with no result, because the proxy always calls
                        // readException on the reply.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        boolean hasTask = hasTask(data.readInt());
                        reply.writeNoException();
                        // True is sent as 1 and false as 0, matching the proxy's test of readInt()
                        // != 0.
                        reply.writeInt(hasTask ? 1 : 0);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo _result = queryInfo(data.readInt());
                        reply.writeNoException();
                        // The proxy reads this 1 or 0 marker to decide between calling CREATOR and
                        // returning null.
                        if (_result != null) {
                            reply.writeInt(1);
                            // The proxy writes arguments with flags 0.
                            _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        // A null list from the implementation is written as -1 and becomes null at
                        // the proxy; an empty list stays empty.
                        List<DownloadInfo> _result2 = queryByUrl(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(_result2);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> _result3 = queryByTag(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(_result3);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> _result4 = queryByMime(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(_result4);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> _result5 = queryByPath(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(_result5);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // The list of b objects is written with writeTypedList and rebuilt by the
                        // proxy through the b CREATOR.
                        List<com.ss.android.socialbase.downloader.model.b> _result6 = getSegments(data.readInt());
                        reply.writeNoException();
                        reply.writeTypedList(_result6);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // The only argument is one int; nothing is written after the exception
                        // marker.
                        removeTask(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the marker first. A nonzero marker makes CREATOR consume the
                        // object's fields; a 0 passes null to insertSegment and reads nothing
                        // more.
                        insertSegment(data.readInt() != 0 ? com.ss.android.socialbase.downloader.model.b.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        // Same decoding as case 10, dispatched to updateSegment.
                        updateSegment(data.readInt() != 0 ? com.ss.android.socialbase.downloader.model.b.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates these three reads left to right, giving int, int, long in
                        // the order the proxy's updateTime wrote them.
                        updateTime(data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads three ints and then a long, in the order the proxy's
                        // updateProgress wrote them.
                        updateProgress(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads four ints positionally, in the order the proxy's updateStatus
                        // wrote them.
                        updateStatus(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo _result7 = findByKeys(data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (_result7 != null) {
                            reply.writeInt(1);
                            // The return-value flag lets the DownloadInfo treat this write as a
                            // result going back to the caller, unlike the argument writes in the
                            // proxy.
                            _result7.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // Decodes the optional DownloadInfo, then replies with the boolean as 1 or
                        // 0. The proxy treats 0 as false and any other value as true.
                        boolean saveInfo = saveInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(saveInfo ? 1 : 0);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // Result encoded as 1 or 0 after the exception marker.
                        boolean isCompleted = isCompleted(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isCompleted ? 1 : 0);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isPending = isPending(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isPending ? 1 : 0);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        // No arguments beyond the token and no result.
                        compact();
                        reply.writeNoException();
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        // Marker then optional object, the same reply layout as case 3.
                        DownloadInfo _result8 = queryById(data.readInt());
                        reply.writeNoException();
                        if (_result8 != null) {
                            reply.writeInt(1);
                            _result8.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        // Argument order int, long, String, String matches the writes in the
                        // proxy's findByKey.
                        DownloadInfo _result9 = findByKey(data.readInt(), data.readLong(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (_result9 != null) {
                            reply.writeInt(1);
                            _result9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int then long, as written by the proxy's queryByIdAndTime.
                        DownloadInfo _result10 = queryByIdAndTime(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (_result10 != null) {
                            reply.writeInt(1);
                            _result10.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int then long, as written by the proxy's queryByIdAndOffset.
                        DownloadInfo _result11 = queryByIdAndOffset(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (_result11 != null) {
                            reply.writeInt(1);
                            _result11.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        // A single int argument; the reply layout matches case 3.
                        DownloadInfo _result12 = queryByGroup(data.readInt());
                        reply.writeNoException();
                        if (_result12 != null) {
                            reply.writeInt(1);
                            _result12.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int then long, as written by the proxy's queryByIdAndSize.
                        DownloadInfo _result13 = queryByIdAndSize(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (_result13 != null) {
                            reply.writeInt(1);
                            _result13.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int then long, as written by the proxy's queryByIdAndPart.
                        DownloadInfo _result14 = queryByIdAndPart(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (_result14 != null) {
                            reply.writeInt(1);
                            _result14.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 27:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int then long, as written by the proxy's queryByIdAndFlag.
                        DownloadInfo _result15 = queryByIdAndFlag(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (_result15 != null) {
                            reply.writeInt(1);
                            _result15.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 28:
                        data.enforceInterface(DESCRIPTOR);
                        // A single int argument, with a marker-prefixed DownloadInfo in the reply.
                        DownloadInfo _result16 = queryByStatus(data.readInt());
                        reply.writeNoException();
                        if (_result16 != null) {
                            reply.writeInt(1);
                            _result16.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 29:
                        data.enforceInterface(DESCRIPTOR);
                        // A single int argument, with a marker-prefixed DownloadInfo in the reply.
                        DownloadInfo _result17 = queryByTask(data.readInt());
                        reply.writeNoException();
                        if (_result17 != null) {
                            reply.writeInt(1);
                            _result17.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 30:
                        data.enforceInterface(DESCRIPTOR);
                        // No arguments beyond the token; the boolean is sent as 1 or 0.
                        boolean isEmpty = isEmpty();
                        reply.writeNoException();
                        reply.writeInt(isEmpty ? 1 : 0);
                        return true;
                    case 31:
                        data.enforceInterface(DESCRIPTOR);
                        // No arguments beyond the token; the boolean is sent as 1 or 0.
                        boolean isReady = isReady();
                        reply.writeNoException();
                        reply.writeInt(isReady ? 1 : 0);
                        return true;
                    case 32:
                        data.enforceInterface(DESCRIPTOR);
                        // Same marker decoding as case 16, written out with a local variable. A 0
                        // marker passes null to updateInfo.
                        if (data.readInt() != 0) {
                            _arg03 = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            _arg03 = null;
                        }
                        updateInfo(_arg03);
                        reply.writeNoException();
                        return true;
                    case 33:
                        data.enforceInterface(DESCRIPTOR);
                        // createTypedArrayList returns null for a list written as null, so
                        // replaceSegments can receive null as well as an empty list.
                        replaceSegments(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 34:
                        data.enforceInterface(DESCRIPTOR);
                        // Same list decoding as case 33, dispatched to insertSegments.
                        insertSegments(data.readInt(), data.createTypedArrayList(com.ss.android.socialbase.downloader.model.b.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 35:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the binder the proxy wrote with writeStrongBinder and converts it
                        // back into a callback interface before handing it to registerCallback.
                        registerCallback(DownloadCacheListener.DownloadCacheDataCallback.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not know. The proxy then sees transact return false and
                        // tries the default implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the interface query with the descriptor string so the framework can
                // learn which interface this binder implements.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }
}
