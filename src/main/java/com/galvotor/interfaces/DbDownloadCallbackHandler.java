/*
 * Reports one of three database download outcomes: success, failure or cancellation.
 */
package com.galvotor.interfaces;

public interface DbDownloadCallbackHandler {
	void onDownloadSuccess();	
	void onDownloadFailure();	
	void onDownloadCancelled();
}
