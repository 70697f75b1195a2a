package unnamed;

import androidx.core.app.NotificationManagerCompat;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Videos;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLException;

/**
 * One Runnable for many unrelated jobs. kind selects the branch in run, and target is cast to the
 * type that branch expects, so a mismatched pair fails with ClassCastException.
 */
public final class TaskRunner2 implements Runnable
{
	public final byte kind;
	public final Object target;
	
	public TaskRunner2(final Object target, final byte kind) {
		this.kind = kind;
		this.target = target;
	}
	
	public TaskRunner2(final Object target, final Object extra, final byte kind) {
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * A failure while closing goes to the connection's failure handler instead of being thrown.
	 */
	/*
	public void closeSocket() {
		final SocketConnection connection = (SocketConnection)this.target;
		try {
			final Socket socket = connection.socket;
			if (socket != null) {
				socket.close();
			}
		}
		catch (final IOException ex) {
			connection.notifyFailure(ex);
		}
	}
	*/
	
	/**
	 * Blocks on the queue and writes each buffer, flushing after every one, until the thread is
	 * interrupted.
	 */
	/*
	public void drainWriteQueue() throws IOException {
		final SocketConnection connection = (SocketConnection)this.target;
		final WriteQueue writeQueue = connection.writeQueue;
		try {
			while (!Thread.interrupted()) {
				final ByteBuffer byteBuffer = (ByteBuffer)writeQueue.queue.take();
				// Writing starts at index 0 of the backing array whatever the position is, so
				// queued data must start at 0, with limit marking its end.
				connection.output.write(byteBuffer.array(), 0, byteBuffer.limit());
				connection.output.flush();
			}
		}
		catch (final InterruptedException ex) {
			// Flush whatever is still queued before giving up the thread
			for (final ByteBuffer byteBuffer : (LinkedBlockingQueue<ByteBuffer>)writeQueue.queue) {
				connection.output.write(byteBuffer.array(), 0, byteBuffer.limit());
				connection.output.flush();
			}
			// Restores the interrupt flag cleared by the catch, so code up the stack still sees
			// it.
			Thread.currentThread().interrupt();
		}
	}
	*/
	
	@Override
	public final void run() {
		switch (this.kind) {
			// Timeout path: it logs only when this call actually set the failure, so a task a
			// response already completed is left alone.
			default: {
				/*
				final IOException ex = new IOException("TIMEOUT");
				if (((TaskCompletionSource)this.target).trySetException(ex)) {
					Log.w("Rpc", "No response");
				}
				return;
				*/
				throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind (default)
			}
			case 14: {
				/*
				final WakeLockHolder wakeLockHolder = (WakeLockHolder)this.target;
				final Object lock = wakeLockHolder.lock;
				// The held check and the release run under one lock, so a concurrent release
				// cannot slip between them.
				synchronized (lock) {
					if (wakeLockHolder.isHeld()) {
						Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
						wakeLockHolder.release();
						// Still held after one release means it was acquired more than once;
						// counter is reset to 1 and another release is scheduled.
						if (wakeLockHolder.isHeld()) {
							wakeLockHolder.counter = 1;
							wakeLockHolder.scheduleRelease();
						}
					}
				}
				return;
				*/
				throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 14
			}
			case 13: {
				/*
				((SignInResultTask)this.target).resultListener.onResult(new ConnectionStatus(4, null, null));
				return;
				*/
				throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 13
			}
			case 12: {
				/*
				final ApiClient apiClient = ((ClientEntry)((InternalApiClientBuilder)this.target).entry).client;
				apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
				return;
				*/
				throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 12
			}
			case 11: {
				/*
				((ClientEntry)this.target).refresh();
				return;
				*/
				throw new UnsupportedOperationException(); // Play services internals, not on the class path; nothing constructs kind 11
			}
			// Rebuilds the set of installed packs from disk, then requests downloads keyed by pack
			// name with their latest version.
			case 10: {
				/*
				final InstalledPackSync packSync = (InstalledPackSync)this.target;
				final LazyProvider downloaderProvider = packSync.downloader;
				final LazyProvider executorProvider = packSync.extractor;
				final PackDownloader packDownloader = (PackDownloader)downloaderProvider.get();
				final Tracker tracker = packSync.storage;
				final HashMap versions = new HashMap<>();
				final HashParams log = Tracker.LOG;
				final HashMap locations = new HashMap<>();
				try {
					final ArrayList packDirs = tracker.listPackDirs();
					final int size = packDirs.size();
					int index = 0;
					while (index < size) {
						final File file = (File)packDirs.get(index);
						++index;
						final String packPath = tracker.findPackPath(file.getName());
						PackLocation location;
						if (packPath != null) {
							final File assetsDir = new File(packPath, "assets");
							if (assetsDir.isDirectory()) {
								final String canonicalPath = assetsDir.getCanonicalPath();
								location = new PackLocation(packPath, canonicalPath);
							}
							else {
								log.warn("Failed to find assets directory: %s", assetsDir);
								location = null;
							}
						}
						else {
							location = null;
						}
						// Packs with no path or no assets directory are left out of the map.
						if (location != null) {
							locations.put(file.getName(), location);
						}
					}
				}
				catch (final IOException ex) {
					// An IO failure ends the scan, but packs found before it are kept.
					log.warn("Could not process directory while scanning installed packs: %s", ex);
				}
				for (final String packName : (Set<String>)locations.keySet()) {
					// First the newest version directory is chosen, then the newest entry inside
					// it; the inner value is what gets stored.
					final int version = (int)Tracker.latestVersion(new File(tracker.getBaseDir(), packName));
					versions.put(packName, Tracker.latestVersion(new File(new File(tracker.getBaseDir(), packName), String.valueOf(version))));
				}
				packDownloader.requestDownloads(versions).addOnSuccessListener((Executor)executorProvider.get(), new AssetPackSuccessListener(tracker, (byte)1)).addOnFailureListener((Executor)executorProvider.get(), new AssetPackFailureListener());
				return;
				*/
				throw new UnsupportedOperationException(); // Play asset delivery internals, not on the class path; nothing constructs kind 10
			}
			case 9: {
				/*
				final SessionRegistry sessionRegistry = (SessionRegistry)this.target;
				synchronized (sessionRegistry) {
					final Iterator iterator = new HashSet<>(sessionRegistry.sessions).iterator();
					if (iterator.hasNext()) {
						if (iterator.next() == null) {
							throw null;
						}
						// Any registered entry fails the cast
						throw new ClassCastException();
					}
				}
				return;
				*/
				throw new UnsupportedOperationException(); // Play Core internals, not on the class path; nothing constructs kind 9
			}
			case 8: {
				/*
				final SessionManager sessionManager = (SessionManager)this.target;
				synchronized (sessionManager) {
					final Iterator iterator = new HashSet<>(sessionManager.sessions).iterator();
					if (iterator.hasNext()) {
						if (iterator.next() == null) {
							throw null;
						}
						// Any registered entry fails the cast
						throw new ClassCastException();
					}
				}
				return;
				*/
				throw new UnsupportedOperationException(); // Play Core internals, not on the class path; nothing constructs kind 8
			}
			case 7: {
				/*
				final Worker worker = (Worker)this.target;
				try {
					final WorkerResult result = worker.f();
					worker.e.h(result);
				}
				catch (final Throwable t) {
					worker.e.i(t);
				}
				return;
				*/
				throw new UnsupportedOperationException(); // WorkManager internals, not on the class path; nothing constructs kind 7
			}
			case 6: {
				/*
				final SocketConnection connection = (SocketConnection)this.target;
				// Adds the thread id to the name, so each connection's writer thread can be told
				// apart.
				Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
				try {
					this.drainWriteQueue();
				}
				catch (final IOException ex) {
					// Only SSL errors reach the failure handler; other IO errors just close the
					// queue.
					if (ex instanceof SSLException) {
						connection.notifyFailure(ex);
					}
					connection.writeQueue.close();
				}
				finally {
					// Runs on every exit path: the socket is closed and the writerThread reference
					// is cleared.
					this.closeSocket();
					connection.writerThread = null;
				}
				return;
				*/
				throw new UnsupportedOperationException(); // WebSocket internals, not on the class path; nothing constructs kind 6
			}
			case 5: {
				/*
				// Runs only while the activity is visible; otherwise it returns without reposting,
				// which ends the 1.5 s loop.
				if (Videos.isActivityVisible) {
					final Videos videos = (Videos)this.target;
					final Set openedCommentIds = videos.openedCommentIds;
					try {
						final Object systemService = videos.getSystemService("notification");
						NotificationManager notificationManager = null;
						if (systemService instanceof NotificationManager) {
							notificationManager = (NotificationManager)systemService;
						}
						if (notificationManager != null) {
							final long currentTimeMillis = System.currentTimeMillis();
							final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
							// Cancel matching notifications once they are 4 s old, schedule the younger ones
							for (int length = activeNotifications.length, i = 0; i < length; ++i) {
								final StatusBarNotification statusBarNotification = activeNotifications[i];
								if (!Videos.isCallNotification(statusBarNotification) && Videos.isVideoNotification(statusBarNotification)) {
									long age = currentTimeMillis - statusBarNotification.getPostTime();
									// A post time later than now would give a negative age, so age
									// is clamped to 0.
									if (age < 0L) {
										age = 0L;
									}
									if (age >= 4000L) {
										if (statusBarNotification.getTag() != null) {
											notificationManager.cancel(statusBarNotification.getTag(), statusBarNotification.getId());
										}
										else {
											notificationManager.cancel(statusBarNotification.getId());
										}
										NotificationManagerCompat.from(videos).cancel(statusBarNotification.getId());
									}
									else if (!openedCommentIds.contains(statusBarNotification.getId())) {
										final int id = statusBarNotification.getId();
										// Example: an age of 1000 ms gives a 3000 ms delay; an age
										// of 3800 ms gives 200, raised to the 500 ms floor.
										long delay = 4000L - age;
										if (delay < 500L) {
											delay = 500L;
										}
										if (id != -1) {
											// The id is recorded so later passes do not schedule
											// it a second time.
											openedCommentIds.add(id);
											videos.resumeHandler.postDelayed(new ResumeRunnable(videos, id), delay);
										}
									}
								}
							}
						}
					}
					catch (final Exception ex) {}
					((Videos)this.target).resumeHandler.postDelayed(this, 1500L);
				}
				return;
				*/
				throw new UnsupportedOperationException(); // another version's branch (its host lacks the fields it uses); nothing constructs kind 5
			}
			case 4: {
				/*
				final PostViewHolder postViewHolder = (PostViewHolder)this.target;
				final Slider slider = postViewHolder.scrobbler;
				try {
					final MediaPlayer mediaPlayer = postViewHolder.mediaPlayer;
					// Updates continue only while a player exists, it is playing and isTouching is
					// set; otherwise the loop stops because nothing is reposted.
					if (mediaPlayer != null && postViewHolder.isTouching && mediaPlayer.isPlaying()) {
						// At least 1, so the slider range is never empty when the duration is 0 or
						// -1 (unknown).
						final float max = Math.max(1.0f, mediaPlayer.getDuration());
						if (slider.getValueTo() != max) {
							slider.setValueFrom(0.0f);
							slider.setValueTo(max);
						}
						// Clamped into [0, max], because the Slider does not accept values outside
						// its range.
						slider.setValue(RangeUtils.clamp(mediaPlayer.getCurrentPosition(), 0.0f, max));
						slider.postDelayed(this, 500L);
					}
				}
				catch (final Exception ex) {
					// Any player error just stops the progress updates
				}
				return;
				*/
				throw new UnsupportedOperationException(); // another version's branch (its host lacks the fields it uses); nothing constructs kind 4
			}
			case 3: {
				/*
				final ActionMenuHost actionMenuHost = (ActionMenuHost)this.target;
				final Window.Callback windowCallback = actionMenuHost.windowCallback;
				final Menu menu = actionMenuHost.getMenu();
				final PanelMenu panelMenu;
				if (menu instanceof PanelMenu) {
					panelMenu = (PanelMenu)menu;
				}
				else {
					panelMenu = null;
				}
				if (panelMenu != null) {
					// Updates are batched while the menu is cleared and rebuilt; endUpdate sits in
					// finally so batching ends even if a callback throws.
					panelMenu.beginUpdate();
				}
				try {
					menu.clear();
					// If either the create or the prepare callback declines, the menu is emptied
					// so a half-built menu never shows.
					if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, (View)null, menu)) {
						menu.clear();
					}
				}
				finally {
					if (panelMenu != null) {
						panelMenu.endUpdate();
					}
				}
				return;
				*/
				throw new UnsupportedOperationException(); // appcompat internals, not on the class path; nothing constructs kind 3
			}
			case 2: {
				/*
				((Toolbar)this.target).u();
				return;
				*/
				throw new UnsupportedOperationException(); // appcompat internals, not on the class path; nothing constructs kind 2
			}
			case 1: {
				/*
				final View q = ((TextInputLayout)this.target).c.q;
				q.performClick();
				// After the click, state drawables jump to their final state instead of animating.
				q.jumpDrawablesToCurrentState();
				return;
				*/
				throw new UnsupportedOperationException(); // Material internals, not on the class path; nothing constructs kind 1
			}
			case 0: {
				/*
				((StaggeredGridLayoutManager)this.target).C0();
				return;
				*/
				throw new UnsupportedOperationException(); // RecyclerView internals, not on the class path; nothing constructs kind 0
			}
		}
	}
}
