/*
 * Checks how CaveTopScore keeps its score in the CAVESCORES record store of a freshly started
 * phone, reading the store back through the RecordStore API. The store holds a single record with
 * the score as decimal text, and a record that does not parse reads as 0.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/**
 * Class CaveTopScoreTest </p>
 * The top score in the record store of a running phone.
 */

public class CaveTopScoreTest {

	private final Phone itsPhone = new Phone();

	@After
	public void exit() throws InterruptedException {
		itsPhone.exit();
	}

	@Test
	public void firstWriteAddsRecordOneAndLaterOnesOverwriteIt() throws Exception {
		// The fresh memory store has no record yet, which reads as 0.
		assertEquals(0, CaveTopScore.getTopScore());
		CaveTopScore.setTopScore(7);
		assertEquals(7, CaveTopScore.getTopScore());
		CaveTopScore.setTopScore(9);
		assertEquals(9, CaveTopScore.getTopScore());
		// Opened without creating it, so this also proves setTopScore made the store.
		RecordStore theStore = RecordStore.openRecordStore("CAVESCORES", false);
		assertEquals(1, theStore.getNumRecords());
		assertEquals("9", new String(theStore.getRecord(1)));
		theStore.closeRecordStore();
	}

	@Test
	public void aRecordThatIsNotANumberReadsZero() throws Exception {
		RecordStore theStore = RecordStore.openRecordStore("CAVESCORES", true);
		theStore.addRecord("top".getBytes(), 0, 3);
		theStore.closeRecordStore();
		assertEquals(0, CaveTopScore.getTopScore());
	}

}
