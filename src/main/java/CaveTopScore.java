/*
 * Stores the best score as decimal text in record 1 of a record store, opening and closing the
 * store on every call.
 */
import javax.microedition.rms.RecordStore;

/**
 * Class CaveTopScore </p>
 * 
 */

public class CaveTopScore {

	private static final String STORE_NAME = "CAVESCORES";
	private static int itsFinalScore = 0;
	private static RecordStore itsRecordStore;

	public static int getTopScore() {
		try {
			itsRecordStore = RecordStore.openRecordStore(STORE_NAME, true);
			// Anything but exactly one record yields 0, as do open and parse failures.
			if (itsRecordStore.getNumRecords() != 1) {
				itsFinalScore = 0;
			} else {
				byte[] theData = itsRecordStore.getRecord(1);
				itsFinalScore = Integer.parseInt(new String(theData));
			}
			itsRecordStore.closeRecordStore();
		} catch (Exception exception) {
			itsFinalScore = 0;
		}
		return itsFinalScore;
	}

	public static void setTopScore(int theScore) {
		try {
			itsRecordStore = RecordStore.openRecordStore(STORE_NAME, true);
			byte[] theData = ("" + theScore).getBytes();
			// The first write adds the record; later writes overwrite record 1.
			if (itsRecordStore.getNumRecords() < 1) {
				itsRecordStore.addRecord(theData, 0, theData.length);
			} else {
				itsRecordStore.setRecord(1, theData, 0, theData.length);
			}
			itsRecordStore.closeRecordStore();
		} catch (Exception exception) {
		}
	}

}
