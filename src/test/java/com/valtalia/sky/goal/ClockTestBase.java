package com.valtalia.sky.goal;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valtalia.sky.AppTestBase;
import com.valtalia.sky.MainActivity;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The goal and clock-in tests' shared steps: a registered user (as the splash leaves one) and the goal tab. */
public abstract class ClockTestBase extends AppTestBase {
    protected ActivityController<MainActivity> main;

    @Before
    public void registerUser() {
        register();
    }

    /** Opens MainActivity on its 小目标 tab and gives the goal list. */
    protected RecyclerView openGoals() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(R.id.main_tab_goal).performClick();
        settle();
        return main.get().findViewById(R.id.rl_meal);
    }

    /** Comes back to MainActivity from a page opened over it; gives the goal list as it now stands. */
    protected RecyclerView backToGoals() {
        main.pause().resume();
        settle();
        return main.get().findViewById(R.id.rl_meal);
    }

    /** One eye-exercise reward, as EyeExprienceActivity asks for it. */
    protected static void eyeReward() {
        ApiFactory.getArticleApi().getAwardInfo(RequestApi.getActionBonuses("a_p_t_c_ybjc_1")).toBlocking().first();
    }

    protected static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
