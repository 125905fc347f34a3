package cn.jpush.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellInfoTest {

	/**
	 * b_2 runs as far as its hidden string table lets it: the table's entries are empty, so its class
	 * initialiser stops on the first entry, before the permission check and the cell reads.
	 */
	@Test
	public void cellReaderStopsAtItsHiddenStrings() {
		ExceptionInInitializerError stop = assertThrows(ExceptionInInitializerError.class,
				() -> new b_2(RuntimeEnvironment.getApplication()));
		assertEquals(ArrayIndexOutOfBoundsException.class, stop.getCause().getClass());
	}
}
