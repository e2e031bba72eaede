/*
 * Drives BaseActivity's web service against a local BackendServer and checks how each reply
 * reaches a NetworkCallback. A successful reply is parsed into the model objects, a reply whose
 * meta does not report success goes to onFailed with the meta's message and code -1, and an HTTP
 * error goes to onFailed with its status. Each test enqueues one call with an Outcome collector
 * and then blocks in Outcome.await, which runs the main looper so that callbacks posted there are
 * delivered.
 */
package com.sylebex.pictureframes.photoframes;

import android.os.Looper;

import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Define;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.First_data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkCallback;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import unnamed.AppConstants;
import unnamed.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The back end's reply envelope, read through BaseActivity.getWebService() from the stand-in
 * server: the body under its first non-meta key in snake_case, and each way a call can fail.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkEnvelopeTest {

    /**
     * Runs once before any test in the class, so the server is already answering when the first
     * call is enqueued.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** Collects the one outcome a NetworkCallback reports. */
    static class Outcome<T> extends NetworkCallback<T> {
        /**
         * Set by onSuccess. A non-null value ends await's polling.
         */
        T success;
        /**
         * Set by onFailed. Like success, a non-null value ends the polling.
         */
        NetworkError failure;

        @Override
        public void onSuccess(T response) {
            success = response;
        }

        @Override
        public void onFailed(NetworkError error) {
            failure = error;
        }

        /**
         * Polls up to 1000 times, 10 ms apart (about ten seconds at most). Each round runs the
         * main looper's pending tasks so a callback posted to the main thread can fire. It stops
         * as soon as either field is set and fails the test if neither ever is.
         */
        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && success == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback", success != null || failure != null);
            return this;
        }
    }

    /**
     * Builds a new BaseActivity for each call without driving its lifecycle and takes its web
     * service, so no activity state carries from one test to the next.
     */
    private static BaseActivity.WebService service() {
        return Robolectric.buildActivity(BaseActivity.class).get().getWebService();
    }

    @Test
    public void framesReplyIsParsedIntoItsModelFromSnakeCaseKeys() throws InterruptedException {
        Outcome<NetResponse<Data>> outcome = new Outcome<>();
        // The full URL is passed on each call, so the path alone decides which reply the server
        // gives.
        service().getFramesCategory("http://www.api2.frameshost.example/v1/get_frames_cat_portrait",
                "key", AppConstants.APP_CODE, "en").enqueue(outcome);

        outcome.await();
        assertNull(outcome.failure);
        assertTrue(outcome.success.getMeta().isSuccess());
        List<PhotoFrames> frames = outcome.success.getData().getListPhotoFrames();
        assertTrue(frames.size() > 1);
        PhotoFrames first = frames.get(0);
        assertEquals("IndependenceDay", first.getFolder());
        assertEquals("IndependenceDay/thumb", first.getThumb_folder());
        Define define = first.getDefines().get(0);
        // camelCase fields read from snake_case keys
        assertEquals(1, define.getTotalCollageItemContainer());
        // Four frames under the first define confirm that nested lists are parsed as well as the
        // top-level fields.
        assertEquals(4, define.getFrames().size());
    }

    @Test
    public void replyWhoseMetaIsNotSuccessReachesOnFailed() throws InterruptedException {
        Outcome<NetResponse<First_data>> outcome = new Outcome<>();
        service().getFirstScreen("http://api.service.example/v1/refused", "reg-1",
                AppConstants.APP_CODE, "en").enqueue(outcome);

        NetworkError error = outcome.await().failure;
        assertNull(outcome.success);
        assertEquals("Invalid API key", error.getMessage());
        // -1 marks a failure reported inside the reply body rather than by HTTP; compare the 404
        // in the next test.
        assertEquals(-1, error.getCode());
    }

    @Test
    public void httpErrorReachesOnFailedWithItsStatus() throws InterruptedException {
        Outcome<NetResponse<Data>> outcome = new Outcome<>();
        service().getFramesCategory("http://www.api2.frameshost.example/v1/no_such_call", "key",
                AppConstants.APP_CODE, "en").enqueue(outcome);

        NetworkError error = outcome.await().failure;
        assertNull(outcome.success);
        // The server has no reply for this path, and its HTTP status itself becomes the error
        // code.
        assertEquals(404, error.getCode());
    }
}
