package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide registry of download records keyed by record id, plus request, callback and
 * settings maps keyed by task id.
 */
public class DownloadTaskManager {
    public final ConcurrentHashMap<Long, DownloadRequest> tasks = new ConcurrentHashMap<>();
	public final ConcurrentHashMap<Long, StatusCallback> observers = new ConcurrentHashMap<>();
	public final ConcurrentHashMap<Long, SettingsStore> listeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, DownloadTaskInfo> downloads = new ConcurrentHashMap<>();
    public volatile boolean initialized = false;

	public DownloadTaskManager() {
	}

	/**
	 * Loads stored records once on a background runner; stored entries overwrite any same-id
	 * records added before loading finished.
	 */
	public void loadDownloadsAsync() {
		BackgroundTaskRunner.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// 首次加载下载信息
				if (!initialized) {
					// Locks on the class object; the volatile flag makes the outer check see the
					// completed load.
					synchronized (DownloadTaskManager.class) {
						// 使用双重检查锁定，确保初始化只进行一次
						if (!initialized) {
							ConcurrentHashMap<Long, DownloadTaskInfo> downloadsMap = downloads;
							downloadsMap.putAll(DownloadInfoStore.getInstance().loadAll());
							initialized = true;
						}
					}
				}
			}
		}, true);
	}

	/**
	 * key 是下载信息的id
	 */
	public ConcurrentHashMap<Long, DownloadTaskInfo> getDownloadMap() {
		return downloads;
	}

	/**
	 * Matches the downloader's int id, not the map key, by a linear scan; returns the first match
	 * or null.
	 */
	public DownloadTaskInfo getDownloadById(int id) {
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		Iterator<DownloadTaskInfo> iterator = map.values().iterator();
		while (iterator.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = iterator.next();
			if (downloadTaskInfo != null && downloadTaskInfo.getDownloadId() == id) {
				return downloadTaskInfo;
			}
		}
		return null;
	}

	public DownloadTaskInfo findDownload(DownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return null;
		}
		// Lookup order is the record id under "extra" in the JSON, then the download id, then the
		// download key; the first hit wins. Malformed JSON is logged and falls through.
		if (!TextUtils.isEmpty(downloadInfo.getExtra())) {
			try {
				JSONObject extraJo = new JSONObject(downloadInfo.getExtra());
				long extra = JsonUtils2.optLong(extraJo, "extra");
				// A zero or negative extra skips this lookup.
				if (extra > 0) {
					ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
					Iterator<DownloadTaskInfo> iterator = map.values().iterator();
					while (iterator.hasNext()) {
						DownloadTaskInfo downloadTaskInfo = iterator.next();
						if (downloadTaskInfo != null && downloadTaskInfo.getId() == extra) {
							return downloadTaskInfo;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 按下载id查找
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		Iterator<DownloadTaskInfo> iterator = map.values().iterator();
		while (iterator.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = iterator.next();
			if (downloadTaskInfo != null && downloadTaskInfo.getDownloadId() == downloadInfo.getId()) {
				return downloadTaskInfo;
			}
		}
		// 按downloadKey查找
		Iterator<DownloadTaskInfo> iterator2 = map.values().iterator();
		while (iterator2.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = iterator2.next();
			// TextUtils.equals treats two nulls as equal, so a record with a null key matches a
			// null download key.
			if (downloadTaskInfo != null && TextUtils.equals(downloadTaskInfo.getDownloadKey(), downloadInfo.getUrl())) {
				return downloadTaskInfo;
			}
		}
		return null;
	}

	public DownloadTaskInfo findDownloadByKey(String downloadKey) {
		if (TextUtils.isEmpty(downloadKey)) {
			return null;
		}
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		Iterator<DownloadTaskInfo> Iterator = map.values().iterator();
		while (Iterator.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = Iterator.next();
			if (downloadTaskInfo != null && downloadKey.equals(downloadTaskInfo.getDownloadKey())) {
				return downloadTaskInfo;
			}
		}
		return null;
	}

	public DownloadTaskInfo findDownloadByTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return null;
		}
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		Iterator<DownloadTaskInfo> Iterator = map.values().iterator();
		while (Iterator.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = Iterator.next();
			if (downloadTaskInfo != null && (tag.equals(downloadTaskInfo.getTag()))) {
				return downloadTaskInfo;
			}
		}
		return null;
	}

	/**
	 * 为绑定同一 key 的一组下载信息设置新的标记，并返回这些下载信息。
	 *
	 * @param downloadKey 绑定的key。
	 */
	@NonNull
	public Map<Long, DownloadTaskInfo> updateDownloadsByGroup(String downloadKey, String newTag) {
		// Returns a new map, empty if either argument is empty; matching records are changed in
		// place.
		Map<Long, DownloadTaskInfo> downloadsMaps = new HashMap<>();
		if (TextUtils.isEmpty(downloadKey) || TextUtils.isEmpty(newTag)) {
			return downloadsMaps;
		}
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		Iterator<DownloadTaskInfo> iterator = map.values().iterator();
		while (iterator.hasNext()) {
			DownloadTaskInfo downloadTaskInfo = iterator.next();
			if (downloadTaskInfo != null && TextUtils.equals(downloadTaskInfo.getDownloadKey(), downloadKey)) {
				downloadTaskInfo.setTag(newTag);
				downloadsMaps.put(downloadTaskInfo.getId(), downloadTaskInfo);
			}
		}
		return downloadsMaps;
	}

	/**
	 * Synchronized with removeDownloads so the in-memory map and the store are updated together.
	 */
	public synchronized void addDownload(DownloadTaskInfo downloadTaskInfo) {
		if (downloadTaskInfo == null) {
			return;
		}
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		map.put(Long.valueOf(downloadTaskInfo.getId()), downloadTaskInfo);
		DownloadInfoStore.getInstance().save(downloadTaskInfo);
	}

	/**
	 * Ids must not be null; they are passed to the store as strings.
	 */
	public synchronized void removeDownloads(List<Long> ids) {
		List<String> idStrings = new ArrayList<>();
		for (long id : ids) {
			idStrings.add(String.valueOf(id));
			downloads.remove(id);
		}
		DownloadInfoStore.getInstance().remove(idStrings);
	}

	public DownloadTaskInfo getDownload(long id) {
		ConcurrentHashMap<Long, DownloadTaskInfo> map = downloads;
		return map.get(id);
	}

	/**
	 * Null requests are ignored; a request with the same id replaces the earlier one.
	 */
	public void addTask(DownloadRequest request) {
		if (request != null) {
			tasks.put(request.getId(), request);
			if (request.getLinkedInfo() != null) {
				request.getLinkedInfo().setId(request.getId());
				request.getLinkedInfo().setExtraValue(request.getExtraValue());
			}
		}
	}

	public DownloadRequest getTask(long taskId) {
		return tasks.get(taskId);
	}

	/**
	 * Drops the request together with its callback and settings.
	 */
	public void removeTask(long taskId) {
		tasks.remove(taskId);
		observers.remove(taskId);
		listeners.remove(taskId);
	}

	/**
	 * Null observers are ignored, so a missing entry gets the default callback in createSnapshot.
	 */
	public void putObserver(long taskId, StatusCallback observer) {
		if (observer != null) {
			observers.put(taskId, observer);
		}
	}

	public StatusCallback getObserver(long taskId) {
		return observers.get(taskId);
	}

	public void putListener(long taskId, SettingsStore listener) {
		if (listener != null) {
			listeners.put(taskId, listener);
		}
	}

	/**
	 * Callback and settings are never null: missing ones are replaced with fresh defaults that are
	 * not stored back. The request itself may be null.
	 */
	@NonNull
	public TaskSnapshot createSnapshot(long taskId) {
		TaskSnapshot snapshot = new TaskSnapshot();
		snapshot.id = taskId;
		snapshot.request = getTask(taskId);
		snapshot.statusCallback = getObserver(taskId);
		if (snapshot.statusCallback == null) {
			snapshot.statusCallback = new DefaultStatusCallback();
		}
		snapshot.settingsStore = getListener(taskId);
		if (snapshot.settingsStore == null) {
			snapshot.settingsStore = new DefaultSettingsStore();
		}
		return snapshot;
	}

	public SettingsStore getListener(long taskId) {
		return listeners.get(taskId);
	}

	/**
	 * Only editable requests with the same key get the new directory.
	 */
	public void updateTaskPath(String downloadKey, String destDir) {
		if (TextUtils.isEmpty(downloadKey) || TextUtils.isEmpty(destDir)) {
			return;
		}
		for (DownloadRequest request : tasks.values()) {
			if (request instanceof EditableDownloadRequest && TextUtils.equals(request.getDownloadKey(), downloadKey)) {
				((EditableDownloadRequest) request).setDestDir(destDir);
			}
		}
	}

	public static DownloadTaskManager getInstance() {
		return DownloadTaskManager.SingletonHolder.getInstance();
	}

	/**
	 * The instance is created when the holder class is first initialized.
	 */
	public static class SingletonHolder {
		public static DownloadTaskManager INSTANCE = new DownloadTaskManager();

		public static DownloadTaskManager getInstance() {
			return SingletonHolder.INSTANCE;
		}
	}
}
