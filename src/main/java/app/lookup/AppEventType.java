/*
 * Plain enum of app event kinds; several pair with an _ERROR constant.
 */
package app.lookup;

public enum AppEventType {
	PRESCRIPTION,
	SYNC,
	TEST,	
	LOCATION_MONITORING,
	LOCATION_MONITORING_ERROR,
	UPLOAD_LOCATION,
	UPLOAD_LOCATION_ERROR,
	APP_EVENT_UPLOAD,
	APP_EVENT_UPLOAD_ERROR,
	ERROR
}
