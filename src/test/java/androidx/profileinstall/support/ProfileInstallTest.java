/*
 * Runs the profile-install helpers under Robolectric. The dispatcher must leave its marker file
 * and record a result, the task runnable must hand code and data to the callback, and every
 * executor and the frame callback must run a task on the test thread.
 */
package androidx.profileinstall.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Choreographer;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileVerifier;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallTest {
  @Test
  public void dispatcherWritesTheProfile() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    new ProfileInstallDispatcher(context).run();
    // This host has no ART profile directory, so the installer records that no profile is there.
    assertEquals(ProfileVerifier.CompilationStatus.RESULT_CODE_NO_PROFILE, ProfileVerifier
        .getCompilationStatusAsync().get(60, TimeUnit.SECONDS).getProfileInstallResultCode());
    assertTrue(new File(context.getFilesDir(), "profileInstalled").exists());
  }

  @Test
  public void taskHandsItsResultToTheCallback() {
    List<Object> results = new ArrayList<>();
    new ProfileTaskRunnable(new ProfileInstaller.DiagnosticsCallback() {
      @Override public void onDiagnosticReceived(int code, Object data) { }

      @Override public void onResultReceived(int code, Object data) {
        results.add(code);
        results.add(data);
      }
    }, ProfileInstaller.RESULT_INSTALL_SUCCESS, "data").run();
    // The list must hold exactly the code and then the data, so the result has to be delivered
    // once and no diagnostic may add entries.
    assertEquals(List.of(ProfileInstaller.RESULT_INSTALL_SUCCESS, "data"), results);
  }

  @Test
  public void executorsAndFrameCallbackRunTheirTasks() {
    List<Thread> threads = new ArrayList<>();
    Runnable task = () -> threads.add(Thread.currentThread());
    for (Executor executor : new Executor[] {BackgroundExecutor.INLINE, BackgroundExecutor.BACKGROUND,
        InlineExecutor.INLINE, InlineExecutor.BACKGROUND, InlineExecutor.SERIAL}) {
      executor.execute(task);
      // remove(0) throws if the task has not run yet, so each executor, BACKGROUND included, must
      // run the task synchronously on the calling thread.
      assertSame(Thread.currentThread(), threads.remove(0));
    }
    Choreographer.getInstance().postFrameCallback(new FrameCallbackRunner(task));
    // Advancing the main looper's clock lets Choreographer deliver the posted frame. The list then
    // holds exactly one entry, the test thread, which is Robolectric's main thread.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    assertEquals(List.of(Thread.currentThread()), threads);
  }
}
