/*
 * Exercises the recommendation screens against the server. On the card screen a tap opens the
 * person, a right swipe accepts and a left swipe rejects, and each swipe removes the top card. The
 * queued actions are then run by hand through ActionIntentService before the server's
 * reviewed_state is checked. The second test reviews through the Accept and Reject buttons
 * instead. finger builds the touch sequence, runActionJobs waits for the scheduled job and invokes
 * the service's handler for each stored action, and state looks a user up in the server's
 * recommendation list.
 */
package com.galvotor.people;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.galvotor.R;
import com.galvotor.adapters.RecommendedUserAdapter;
import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.User;
import com.galvotor.fragments.RecommendedUserCardSwipeFragment;
import com.galvotor.fragments.RecommendedUserSwipeFragment;
import com.galvotor.services.ActionIntentService;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.galvotor.people.People.ADA;
import static com.galvotor.people.People.SAM;
import static com.galvotor.people.People.demo;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommended people as cards; a tap opens one, right accepts, left rejects on the server, the next card shows. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {

    @Test
    public void cardSwipedRightAcceptsAndLeftRejects() throws Exception {
        Config config = People.signIn();

        Fragment swipe = show(new Router(RuntimeEnvironment.getApplication())
                .getIntent(RecommendedUserCardSwipeFragment.class.getName(), R.string.recommendation_other));
        SwipeAdapterView cards = swipe.getView().findViewById(R.id.frame);
        RecommendedUserAdapter adapter = (RecommendedUserAdapter) cards.getAdapter();
        // Two cards are expected, one for each swipe the test performs.
        assertEquals(2, (int) waitFor(() -> adapter.getCount(), 2));

        // The top card's user id is taken before any touch, so the accepted user can be checked
        // later.
        long first = top(adapter);
        // finger reads the selected view's list, so that view and its right button must exist
        // before any touch is sent.
        assertTrue(waitFor(() -> cards.getSelectedView() != null
                && cards.getSelectedView().findViewById(R.id.right_btn) != null, true));
        // A dx of 0 is a tap, and the started activity's fragment_args carry the opened user's
        // z_id.
        finger(cards, 0); // a tap on the card's list opens the person
        assertEquals(first, shadowOf(swipe.getActivity()).getNextStartedActivity().getBundleExtra("fragment_args").getLong("z_id"));
        // Half the card's width to the right is an accepting swipe, and the adapter drops from 2
        // to 1.
        finger(cards, cards.getWidth() / 2f);
        assertEquals(1, (int) waitFor(() -> adapter.getCount(), 1));
        long second = top(adapter);
        assertNotEquals(first, second);
        // The swipe only queues an action, and the server state changes only once the jobs run.
        runActionJobs(config);
        assertEquals("confirmed", waitFor(() -> state(first), "confirmed"));

        assertTrue(waitFor(() -> cards.getSelectedView() != null
                && cards.getSelectedView().findViewById(R.id.left_btn) != null, true));
        // Half the width to the left rejects the second card and empties the adapter.
        finger(cards, -cards.getWidth() / 2f);
        assertEquals(0, (int) waitFor(() -> adapter.getCount(), 0));
        runActionJobs(config);
        assertEquals("rejected", waitFor(() -> state(second), "rejected"));
    }

    /** The swipe screen's Accept and Reject buttons review the shown recommendation on the server, then show the next. */
    @Test
    public void acceptAndRejectButtonsReviewTheShownRecommendation() throws Exception {
        People.signIn();
        Fragment swipe = show(new Router(RuntimeEnvironment.getApplication())
                .getIntent(RecommendedUserSwipeFragment.class.getName(), R.string.recommendation_other));

        swipe.getView().findViewById(R.id.accept_btn).performClick();
        assertEquals("Recommendation state is: active", waitFor(People::toast, "Recommendation state is: active"));
        swipe.getView().findViewById(R.id.reject_btn).performClick();
        HashSet<String> reviewed = new HashSet<>(Arrays.asList("confirmed", "rejected"));
        // Both users must end reviewed, one confirmed and one rejected. They are compared as a
        // set, so the order the screen showed them in does not matter.
        assertEquals(reviewed, waitFor(() -> new HashSet<>(Arrays.asList(state(ADA), state(SAM))), reviewed));
    }

    /** A finger put on the top card's list, moved dx to the side and lifted, as the window hands it on. */
    private static void finger(SwipeAdapterView cards, float dx) {
        // Touches land on the card's inner list at its horizontal center, 2 px above its bottom,
        // in window coordinates because the root view receives them.
        View list = cards.getSelectedView().findViewById(R.id.parent_section_rv);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // For a list at window x 100 that is 400 wide, x is 300, and a dx of 200 moves in steps of
        // 50 to end at 500.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 2;
        long t = SystemClock.uptimeMillis();
        View window = list.getRootView();
        // Dispatching from the root view passes the events down through every parent, so the swipe
        // view can intercept them, not only the list.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 10 ms apart each add a quarter of dx, and the lift comes at 50 ms at the full
        // offset.
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        // One second of main-looper time runs the callbacks and delayed work the gesture posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static long top(RecommendedUserAdapter adapter) {
        // Item 0 is the top card, and its about item is cast to User to read the id.
        return ((User) adapter.getItem(0).getAboutItem()).id;
    }

    /**
     * What the system does with the jobs the cards enqueued: ActionIntentService's job is pending; the service
     * then handles the work the app saved (each waiting action of the conference).
     */
    private static void runActionJobs(Config config) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The swipe must have scheduled ActionIntentService with JobScheduler, and the wait polls
        // the pending jobs for that service class.
        assertTrue(waitFor(() -> {
            for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
                if (job.getService().getClassName().equals(ActionIntentService.class.getName())) return true;
            }
            return false;
        }, true));

        // onHandleWork is reached by reflection with setAccessible, on a service built and created
        // through Robolectric.
        ActionIntentService service = Robolectric.buildService(ActionIntentService.class).create().get();
        Method handle = ActionIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        Map<String, Object> params = new HashMap<>();
        // The actions are read with an empty params map, off the main thread through
        // People.inBackground.
        List<Action> actions = People.inBackground(() -> Action.findAllByParams(config.getDbHelper(), params));
        for (Action action : actions) {
            // Each action becomes a work intent carrying the conference id and the action id.
            Intent work = new Intent(app, ActionIntentService.class);
            work.putExtra("conference_id", config.getConferenceId());
            work.putExtra("action_id", action.id);
            People.inBackground(() -> handle.invoke(service, work));
        }
        // Runs the main-thread work that the handlers posted.
        idle();
    }

    private static String state(long userId) throws Exception {
        // The server's recommendation list is scanned for the entry whose item id is the user. A
        // JSON null reviewed_state gives null, and so does a user with no entry.
        for (JsonElement recommendation : demo("/recommendation").getAsJsonArray()) {
            if (recommendation.getAsJsonObject().getAsJsonObject("item").get("id").getAsLong() == userId) {
                JsonElement state = recommendation.getAsJsonObject().get("reviewed_state");
                return state.isJsonNull() ? null : state.getAsString();
            }
        }
        return null;
    }
}
