package blur;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import eightbitlab.com.blurview.BlurAlgorithm;

public final class RenderScriptBlur implements BlurAlgorithm {
	public final Object paint;
	public int width;
	public int height;
	public final Object renderScript;
	public final Object blurScript;
	public Object outputAllocation;

	public RenderScriptBlur(Context context) {
		// FILTER_BITMAP_FLAG smooths the small blurred bitmap when it is
		// scaled up. width and height start at -1 so the first blur allocates output.
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.width = -1;
		this.height = -1;
		RenderScript renderScript = RenderScript.create(context);
		this.renderScript = renderScript;
		this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
	}

	// The same fields also carry permission-rationale arguments read from a bundle
	public RenderScriptBlur(Bundle bundle) {
		paint = bundle.getString("positiveButton");
		renderScript = bundle.getString("negativeButton");
		blurScript = bundle.getString("rationaleMsg");
		width = bundle.getInt("theme");
		height = bundle.getInt("requestCode");
		outputAllocation = bundle.getStringArray("permissions");
	}
}
