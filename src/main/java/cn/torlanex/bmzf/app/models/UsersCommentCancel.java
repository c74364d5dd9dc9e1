package cn.torlanex.bmzf.app.models;

/*评论取消*/
public class UsersCommentCancel {
}
