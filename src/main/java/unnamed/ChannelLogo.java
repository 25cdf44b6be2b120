/*
 * Maps the ApiConfig channel to a logo drawable; only two channels get one, and any other channel,
 * null included, yields 0.
 */
package unnamed;

import com.telvivia.apptifen2016.R;

public class ChannelLogo {

	public static int getChannelLogoRes(){
		String channel = ApiConfig.getChannel();
		if("sogou".equals(channel)){
			return R.drawable.channel_logo_sogou;
		}else if("qh360".equals(channel)){
			return R.drawable.channel_logo_360;
		}else{
			return 0;
		}
	}
	
}
