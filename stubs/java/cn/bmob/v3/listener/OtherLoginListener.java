/* Stand-in for the Bmob SDK's third-party sign-in listener. */
package cn.bmob.v3.listener;

public interface OtherLoginListener {
}
