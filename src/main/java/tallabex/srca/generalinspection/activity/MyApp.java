/*
 * Application class that opens the encrypted database once at start-up and keeps its DaoSession in
 * a public field. LoginActivity.getDaoSession reads that field by casting the application.
 */
package tallabex.srca.generalinspection.activity;

import android.app.Application;

import app.db.upgrade.InspectionDbOpenHelper;

import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.dto.DaoMaster;
import tallabex.srca.generalinspection.dto.DaoSession;

public class MyApp extends Application {

	/**
	 * Set in onCreate, which Android runs before any activity is created.
	 */
	public DaoSession daoSession;

	@Override
	public void onCreate() {
		super.onCreate();
		InspectionDbOpenHelper helper = new InspectionDbOpenHelper(this,
				StringDecoder.decode(-8344829933761227919L));

		DaoMaster daoMaster = new DaoMaster(helper.getEncryptedWritableDb(StringDecoder.decode(-8344829736192732303L)));

		daoSession = daoMaster.newSession();

	}

}
