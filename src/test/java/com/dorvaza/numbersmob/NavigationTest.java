package com.dorvaza.numbersmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The path from the launch screen to a number, by taps on the rows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void aCountryRowOpensItsCitiesAndBackGoesBack() {
        CityListActivity cities = cities(2);

        assertEquals("3", cities.getIntent().getStringExtra("pos"));
        assertEquals(List.of("Córdoba", "Rosario"), texts(cities, R.id.txt_name));
        cities.findViewById(R.id.back).performClick();
        assertTrue(cities.isFinishing());
    }

    @Test
    public void aCityRowOpensItsPeopleWithTheirPhotosAndBackClosesIt() {
        GirlListActivity people = people(cities(2), 0);

        assertEquals(List.of("Sofía", "Lucía"), texts(people, R.id.txt_name));
        assertEquals(List.of("Córdoba", "Córdoba"), texts(people, R.id.txt_city));
        assertEquals(List.of("Tango", "Painting"), texts(people, R.id.txt_relation));
        RecyclerView list = people.findViewById(R.id.recycler_view);
        ImageView photo = list.getChildAt(1).findViewById(R.id.img_gif);
        Launcher.idleUntil(() -> photo.getDrawable() != null, 10000);
        assertNotNull(photo.getDrawable());
        people.findViewById(R.id.back).performClick();
        assertTrue(people.isFinishing());
    }

    @Test
    public void anEntryOpensItsDetailsAndBackClosesThem() {
        DetailsActivity details = details(people(cities(2), 0), 1);

        assertEquals("Lucía", ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Córdoba", ((TextView) details.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("25", ((TextView) details.findViewById(R.id.tvAge)).getText().toString());
        assertEquals("Painting", ((TextView) details.findViewById(R.id.tvHobby)).getText().toString());
        ImageView photo = details.findViewById(R.id.ivpic);
        Launcher.idleUntil(() -> photo.getDrawable() != null, 10000);
        assertNotNull(photo.getDrawable());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void theNumberDialogShowsTheNumberAndCloses() {
        DetailsActivity details = details(people(cities(0), 0), 2);

        details.findViewById(R.id.number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+91 5550 0103", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.txtclose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCityWithNoEntriesLeavesTheListEmpty() {
        GirlListActivity people = people(cities(0), 1);

        assertEquals("12", people.getIntent().getStringExtra("pos"));
        assertTrue(GirlListActivity.GirlsDetailsList.isEmpty());
        assertNull(((RecyclerView) people.findViewById(R.id.recycler_view)).getAdapter());
    }

    /** Taps the grid's row on the launch screen, and opens the screen that the tap starts. */
    private CityListActivity cities(int row) {
        GridView grid = Launcher.launch().findViewById(R.id.list_grid);
        grid.getChildAt(row).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        Launcher.idleUntil(() -> list.getChildCount() > 0, 10000);
        return cities;
    }

    private GirlListActivity people(CityListActivity cities, int row) {
        tapRow(cities, row);
        GirlListActivity.GirlsDetailsList = null;
        Intent intent = shadowOf(cities).getNextStartedActivity();
        GirlListActivity people = Robolectric.buildActivity(GirlListActivity.class, intent).setup().get();
        RecyclerView list = people.findViewById(R.id.recycler_view);
        Launcher.idleUntil(() -> GirlListActivity.GirlsDetailsList != null
                && list.getChildCount() == GirlListActivity.GirlsDetailsList.size(), 10000);
        return people;
    }

    private DetailsActivity details(GirlListActivity people, int row) {
        tapRow(people, row);
        Intent intent = shadowOf(people).getNextStartedActivity();
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static void tapRow(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.getChildAt(row).performClick();
    }

    private static List<String> texts(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
