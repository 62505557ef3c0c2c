/*
 * Drives a b_2 and a c_2 with hand-built MotionEvents and records what their listeners hear. Each
 * event goes to b_2 first, then c_2, and each callback appends one line to reports. Each test
 * compares the whole list, so both the order and the values count. feed builds fresh detectors for
 * each gesture.
 */
package com.amap.api.mapcore.a;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {

	/**
	 * JUnit makes a new instance per test, so each test starts with an empty list.
	 */
	private final List<String> reports = new ArrayList<String>();

	/** An event at time t with one pointer per (x, y) pair, each pressed with pressure 1. */
	static MotionEvent event(int action, long t, float... xy) {
		// An odd trailing value is dropped by the integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// The arguments set down time 0 and event time t, no meta or button state, precision 1,
		// and device, edge flags, source and flags 0.
		return MotionEvent.obtain(0, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void feed(MotionEvent... events) {
		b_2 fingers = new b_2(RuntimeEnvironment.getApplication(), new b$a() {
			public void a(float span, float x0, float y0, float x1, float y1) {
				reports.add("down " + span);
			}

			public boolean a(MotionEvent e, float x0, float y0, float x1, float y1) {
				reports.add("move " + x1 + "," + y1);
				return true;
			}
		});
		c_2 rotation = new c_2(RuntimeEnvironment.getApplication(), new c$a() {
			public boolean a(c_2 d) {
				reports.add("rotate " + d.b());
				return true;
			}

			public boolean b(c_2 d) {
				reports.add("begin");
				return true;
			}

			public void c(c_2 d) {
				reports.add("end");
			}
		});
		for (MotionEvent e : events) {
			fingers.a(e);
			rotation.a(e);
		}
	}

	@Test
	public void twoFingersReportTheirMoveAndTheRotationAngle() {
		// The second finger goes down 100 px right of the first, then swings to 100 px below it.
		feed(event(MotionEvent.ACTION_DOWN, 0, 100, 200),
				event(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 10, 100, 200, 200, 200),
				event(MotionEvent.ACTION_MOVE, 20, 100, 200, 100, 300),
				event(MotionEvent.ACTION_POINTER_UP | 1 << 8, 30, 100, 200, 100, 300),
				event(MotionEvent.ACTION_UP, 40, 100, 200));
		// The span of 100 is the fingers' distance at pointer down. The vector from first to
		// second finger turns from (100, 0) to (0, 100) and is reported as -90.0. The move line
		// gives the second finger's new position.
		assertEquals("[down 100.0, begin, move 100.0,300.0, rotate -90.0, end]", reports.toString());
	}

	@Test
	public void aViewBelowTheScreenTopStillRotates() {
		// The view's top is 150 px down: the fingers are 150 px lower on the screen than in the view.
		MotionEvent[] events = { event(MotionEvent.ACTION_DOWN, 0, 100, 250),
				event(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 10, 100, 250, 200, 250),
				event(MotionEvent.ACTION_MOVE, 20, 100, 250, 100, 350),
				event(MotionEvent.ACTION_POINTER_UP | 1 << 8, 30, 100, 250, 100, 350),
				event(MotionEvent.ACTION_UP, 40, 100, 250) };
		// offsetLocation shifts the view coordinates up by 150, while getRawX and getRawY keep the
		// screen values, so the view sees the first test's gesture.
		for (MotionEvent e : events)
			e.offsetLocation(0, -150);
		feed(events);
		// Span and angle match the first test; the move reports y 200, the view value, not the
		// screen's 350.
		assertEquals("[down 100.0, begin, move 100.0,200.0, rotate -90.0, end]", reports.toString());
	}

	@Test
	public void oneFingerReportsNothing() {
		// With no second pointer, neither listener hears anything.
		feed(event(MotionEvent.ACTION_DOWN, 0, 100, 200), event(MotionEvent.ACTION_MOVE, 10, 150, 250),
				event(MotionEvent.ACTION_UP, 20, 150, 250));
		assertEquals("[]", reports.toString());
	}
}
