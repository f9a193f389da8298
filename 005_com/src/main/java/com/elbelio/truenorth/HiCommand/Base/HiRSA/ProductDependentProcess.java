/*
 * Contract for collecting product-specific system environment information as a DOM Document for a
 * date.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.util.Date;

import org.w3c.dom.Document;

public interface ProductDependentProcess {
	
	/**
	 * 製品依存のシステム環境情報の収集処理を行う.<BR>
	 *
	 * @return 取得した情報を保持するDOMDocument.
	 */
	public Document getSystemEnvironmentInformation(Date date);
}
