package cn.selmezo.android.modules.project.xmpp;

import cn.selmezo.android.modules.project.service.MsfService;
import cn.selmezo.android.modules.project.util.XmppLoginManager;

import org.jivesoftware.smack.ConnectionListener;

public class ConnectionStateListener implements ConnectionListener
{
  private MsfService service;

  public ConnectionStateListener(MsfService paramMsfService)
  {
    this.service = paramMsfService;
  }

  @Override
  public void connectionClosed()
  {
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void connectionClosedOnError(Exception paramException)
  {
    XmppLoginManager.loginSuccess = false;
    paramException.getMessage().equals("stream:error (conflict)");
  }

  @Override
  public void reconnectingIn(int paramInt)
  {
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void reconnectionFailed(Exception paramException)
  {
    XmppLoginManager.loginSuccess = false;
  }

  @Override
  public void reconnectionSuccessful()
  {
    XmppLoginManager.loginSuccess = true;
  }
}
