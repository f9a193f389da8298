package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOResourceGroup;

/**
 * Subclass that makes the parent's application type setter reachable through this type.
 */
public class HSResourceGroup extends HSSOResourceGroup {
	/**
	 * コンストラクタ
	 * @param  appType アプリケーションタイプ
	 * @param  name リソースグループの名前
	 * @param  displayName リソースグループの表示名
	 */
	public HSResourceGroup( String appType, String name, String displayName) {
		super( appType, name, displayName );
	}
	
	/**
	 * リソースグループに適用するアプリケーションタイプをセットする
	 * @param  appType アプリケーションタイプ
	 */
	public void setApplicationType(String appType) {
		// Delegates unchanged; the override exists only to expose the parent setter here.
		super.setApplicationType(appType);
	}
}
