/*
 * Turns numeric status codes, and the call-disconnect reasons defined by the JMRtcClient SDK, into
 * fixed Chinese text for display. Both static methods are plain lookups: one switch picks a
 * literal string for the input and returns it. They keep no fields or shared state, so no setup or
 * call order is needed. An unknown numeric code falls back to a generic failure message instead of
 * throwing. The disconnect lookup is keyed on the SDK's own enum, so a value outside the named
 * constants also gets a generic message.
 */
package com.pelvetec.lz.chat.jmrtc.utils;

import cn.jiguang.jmrtc.api.JMRtcClient;

/**
 * 音视频错误码
 */

public class ErrorCodeHelper {
    /**
     * Returns the message for a status code by exact match on the int. Cases are listed in
     * ascending order and grouped by their leading digits, so related failures sit together; for
     * example, 801003 to 801007 all describe login failures. The result is never null because
     * every branch, including default, assigns a literal. Example: 803007 returns the
     * message-too-long text, while 803013 has no case and gets the default text.
     */
    public static String getErrorCodeMessage(int status) {
        // Declared without an initial value; Java's definite-assignment rule forces every case
        // below to set it before the return, so a new case that forgets the assignment will not
        // compile.
        String errorMessage;
        // Each case label must be unique or the class will not compile, so every code maps to
        // exactly one message, although the same text can appear under several codes.
        switch (status) {
            // The 765xxx codes report group-membership and permission failures for the requesting
            // or target user.
            case 765001:
                errorMessage = "目标用户不在群组中";
                break;
            case 765002:
                errorMessage = "请求用户无操作权限";
                break;

            // The 786xxx and 787xxx codes concern group announcements: text over the length limit,
            // and deleting an announcement that does not exist.
            case 786001:
                errorMessage = "群公告长度超出上限";
                break;
            case 787001:
                errorMessage = "待删除公告不存在";
                break;




            // The 800xxx codes describe request-level failures: unregistered appkey or user ID, an
            // unrecognised request type, a server error, a logged-out or mismatched-device caller,
            // and request rate limits.
            case 800003:
                errorMessage = "appkey未注册";
                break;
            case 800005:
                errorMessage = "用户ID未注册（appkey无该UID）";
                break;
            case 800006:
                errorMessage = "用户ID不存在（数据库中无该UID）";
                break;
            case 800008:
                errorMessage = "请求类型无法识别";
                break;
            case 800009:
                errorMessage = "服务器系统错误";
                break;
            // 800012 and 800013 both report a logged-out caller; the first is an account that
            // never logged in, the second one that has logged out.
            case 800012:
                errorMessage = "发起的用户处于登出状态，账号注册以后从未登录过，需要先登录";
                break;
            case 800013:
                errorMessage = "发起的用户处于登出状态，请求的用户已经登出，需要先登录";
                break;
            case 800014:
                errorMessage = "发起的用户appkey与目标不匹配";
                break;
            case 800016:
                errorMessage = "发起的用户设备不匹配,当前请求的设备与上次登录的设备不匹配导致，需要先登录";
                break;
            case 800017:
                errorMessage = "发送请求频率超过系统限制";
                break;
            case 800018:
                errorMessage = "群组ID不存在";
                break;
            case 800019:
                errorMessage = "请求用户不在群组中";
                break;

            // 800020 returns exactly the same text as 765002, so code that sees only the message
            // cannot tell these two codes apart.
            case 800020:
                errorMessage = "请求用户无操作权限";
                break;
            // The 801xxx codes are login failures: unknown user name, wrong password, bad device,
            // disabled account and simultaneous multi-channel login.
            case 801003:
                errorMessage = "登录的用户名未注册，登录失败";
                break;
            case 801004:
                errorMessage = "登录的用户密码错误，登录失败";
                break;
            case 801005:
                errorMessage = "登录的用户设备有误，登录失败";
                break;
            case 801006:
                errorMessage = "登录的用户被禁用，登录失败";
                break;
            case 801007:
                errorMessage = "多通道同时登录错误，登录失败";
                break;
            case 802002:
                errorMessage = "登出用户名和登录用户名不匹配，登出失败";
                break;
            // The 803xxx codes cover message sending; each text begins with the same send-failed
            // phrase followed by the cause.
            case 803001:
                errorMessage = "发送消息失败，状态存储异常";
                break;
            case 803002:
                errorMessage = "发送消息失败，系统网络异常";
                break;
            case 803003:
                errorMessage = "发送消息失败，目标用户未注册或不存在";
                break;
            case 803004:
                errorMessage = "发送消息失败，目标讨论组不存在";
                break;
            case 803005:
                errorMessage = "发送消息失败，发起者不在目标讨论组中";
                break;

            case 803006:
                errorMessage = "发送消息失败，发起者权限不够或者类别不匹配";
                break;

            case 803007:
                errorMessage = "发送消息失败，消息长度超过限制";
                break;

            case 803008:
                errorMessage = "发送消息失败，发送者已被接收者拉入黑名单，仅限单聊";
                break;

            // The sensitive word named in this text is not filled in, because the method receives
            // only the numeric code and has no message content to quote.
            case 803009:
                errorMessage = "发送消息失败，消息内容包含敏感词汇：具体敏感词";
                break;

            // The limit of 60 messages per minute appears here only as text; nothing in this class
            // counts or enforces it.
            case 803010:
                errorMessage = "发送消息失败，发送频率超过系统限制，无法发送，客户端限制每分钟60条";
                break;

            case 803011:
                errorMessage = "发送消息失败，消息格式配置错误";
                break;
            case 803012:
                errorMessage = "发送消息失败，请求用户被管理员禁言";
                break;
            // The 805xxx codes are friend-list operations. 805005 has no case and gets the default
            // text.
            case 805001:
                errorMessage = "目标用户不存在";
                break;

            case 805002:
                errorMessage = "添加好友失败：双方已经是好友";
                break;

            case 805003:
                errorMessage = "删除好友失败：目标用户并不是自己的好友";
                break;

            case 805004:
                errorMessage = "修改好友备注失败：备注内容无效，无法修改";
                break;

            case 805006:
                errorMessage = "添加好友失败：邀请事件无效";
                break;

            // The 808xxx codes are group-creation failures: empty or over-long name, over-long
            // description, no permission, too many owned groups, or a bad member limit.
            case 808001:
                errorMessage = "创建群组时群名为空，创建群组失败";
                break;
            case 808002:
                errorMessage = "用户无创建群组权限，创建群组失败";
                break;
            case 808003:
                errorMessage = "用户拥有的群组数量已达上限,无法再创建";
                break;
            case 808004:
                errorMessage = "群组名长度超出上限，创建群组失败";
                break;
            case 808005:
                errorMessage = "群组描述长度超出上限，创建群组失败";
                break;
            case 808006:
                errorMessage = "创建群组时指定成员人数上限错误";
                break;
            // The 810xxx codes are add-member failures, and the 811xxx codes below are the
            // matching remove-member failures.
            case 810001:
                errorMessage = "目标用户在群组黑名单中，无法加入";
                break;

            case 810002:
                errorMessage = "添加的成员列表为空";
                break;

            case 810005:
                errorMessage = "添加的成员列表中包含未注册成员";
                break;

            case 810007:
                errorMessage = "添加的成员列表中有成员重复添加";
                break;

            case 810008:
                errorMessage = "添加的成员数量超出群组拥有的最大成员数上限";
                break;

            case 810009:
                errorMessage = "添加的成员列表中有成员拥有的群组数量已达上限";
                break;
            case 811002:
                errorMessage = "删除的成员列表为空";
                break;

            case 811005:
                errorMessage = "删除的成员列表中有成员未注册";
                break;

            case 811006:
                errorMessage = "删除的成员列表中有成员该用户没有权限进行删除";
                break;

            case 811007:
                errorMessage = "删除的成员列表中有成员重复删除";
                break;

            case 811008:
                errorMessage = "删除的成员列表中有成员不在该群组中";
                break;
            // The 812xxx codes report over-long group names or descriptions outside creation,
            // unlike the 808xxx codes.
            case 812003:
                errorMessage = "群组名超出长度上限";
                break;
            case 812004:
                errorMessage = "群组描述超出上限";
                break;
            // The 818xxx codes cover adding users to a personal blacklist, and the 819xxx codes
            // cover removing them.
            case 818001:
                errorMessage = "用户添加黑名单时，成员列表为空，添加失败";
                break;
            case 818002:
                errorMessage = "用户添加黑名单时，成员列表中有成员不存在，添加失败";
                break;
            case 818003:
                errorMessage = "用户添加黑名单时，成员列表中有成员不能被添加，添加失败";
                break;
            case 818004:
                errorMessage = "重复添加";
                break;
            case 818005:
                errorMessage = "超过黑名单最大限制";
                break;
            case 818006:
                errorMessage = "目标用户列表中存在不允许加入黑名单的用户";
                break;
            case 819001:
                errorMessage = "用户移除好友出黑名单时，成员列表为空，操作失败";
                break;
            case 819002:
                errorMessage = "用户删除黑名单时，成员列表中有成员不存在，删除失败";
                break;
            case 819003:
                errorMessage = "重复删除";
                break;
            case 819004:
                errorMessage = "待删除的黑名单用户不在黑名单中";
                break;
            // Do-not-disturb codes come in add/remove pairs: 831/832 for a member, 833/834 for a
            // group and 835/836 for the global setting.
            case 831001:
                errorMessage = "用户添加成员消息免打扰时，该成员已处于免打扰状态";
                break;
            case 832001:
                errorMessage = "用户删除成员消息免打扰时，该成员不处于免打扰状态";
                break;
            case 833001:
                errorMessage = "用户添加群组消息免打扰时，该群组不存在";
                break;
            case 833002:
                errorMessage = "用户添加群组消息免打扰时，用户不存在该群组中";
                break;
            case 833003:
                errorMessage = "用户添加群组消息免打扰时，该群组已处于免打扰状态";
                break;
            case 834001:
                errorMessage = "用户删除群组消息免打扰时，该群组不处于免打扰状态";
                break;
            case 835001:
                errorMessage = "用户添加全局消息免打扰时，该用户已处于全局免打扰状态";
                break;
            case 836001:
                errorMessage = "用户删除全局消息免打扰时，该用户不处于全局免打扰状态";
                break;
            // 842xxx and 843xxx are the add and remove pair for blocking a group's messages.
            case 842001:
                errorMessage = "用户添加群组消息屏蔽时，该群组不存在";
                break;
            case 842002:
                errorMessage = "用户添加群组消息屏蔽时，用户不在该群组中";
                break;
            case 842003:
                errorMessage = "用户添加群组消息屏蔽时，该群组已处于消息屏蔽状态";
                break;
            case 843001:
                errorMessage = "用户删除群组消息屏蔽时，该群组不处于消息屏蔽状态";
                break;
            // The 847xxx codes are failures when sending to a chat room.
            case 847001:
                errorMessage = "发送聊天室消息失败，发起者不在该聊天室中";
                break;
            case 847002:
                errorMessage = "发送聊天室消息失败，发起者在该聊天室中被禁言";
                break;
            case 847003:
                errorMessage = "发送聊天室消息失败，该聊天室不存在";
                break;
            case 847004:
                errorMessage = "发送聊天室消息失败，消息长度超过限制";
                break;
            case 847005:
                errorMessage = "发送聊天室消息失败，消息内容格式错误";
                break;
            // The chat-room lifecycle codes follow: 850 for deletion, 851 for invite or join, 852
            // for kick or leave, and 853 for updates.
            case 850001:
                errorMessage = "删除不存在的聊天室";
                break;
            case 851001:
                errorMessage = "邀请成员到聊天室时，邀请的成员列表中有重复的成员，邀请失败";
                break;
            case 851002:
                errorMessage = "邀请成员到聊天室时，邀请的成员列表中有未注册成员，邀请失败";
                break;
            case 851003:
                errorMessage = "邀请或加入到聊天室时，邀请或加入的成员已在聊天室中，邀请或加入失败";
                break;
            case 851004:
                errorMessage = "邀请或加入不存在的聊天室";
                break;
            case 851005:
                errorMessage = "邀请成员到聊天室时，邀请的成员列表为空，邀请成员失败";
                break;
            case 851006:
                errorMessage = "邀请或加入聊天时，邀请的人员数量超过聊天室剩余加入的人员数量";
                break;
            case 851007:
                errorMessage = "邀请或加入聊天室时，邀请或加入的人员已被列入了黑名单";
                break;




            case 852001:
                errorMessage = "踢出或退出聊天室时，该用户其实并不在该聊天室中，踢出或退出聊天室失败";
                break;
            case 852002:
                errorMessage = "踢出或退出不存在的聊天室";
                break;
            case 852003:
                errorMessage = "踢出成员到聊天室时，踢出的成员列表为空，踢出成员失败";
                break;
            case 852004:
                errorMessage = "踢出或退出聊天室时，存在owner用户退出聊天室";
                break;

            case 853001:
                errorMessage = "更新不存在的聊天室信息";
                break;

            case 853002:
                errorMessage = "更新聊天室owner时，新的owner并不在该聊天室中";
                break;

            // The 855xxx codes are message-recall failures: too late, not the sender, missing
            // message, or already recalled.
            case 855001:
                errorMessage = "消息撤回失败，超出撤回时间";
                break;

            case 855002:
                errorMessage = "消息撤回失败，请求撤回方不是消息发送方";
                break;

            case 855003:
                errorMessage = "消息撤回失败，请求撤回消息不存在";
                break;

            case 855004:
                errorMessage = "消息撤回失败，该消息已经撤回";
                break;

            // The 856xxx codes concern approvals and request data, the 857xxx codes pass-through
            // messages, and the 859xxx codes requests to join a group.
            case 856001:
                errorMessage = "审批失效，该添加成员邀请已经被处理";
                break;

            case 856002:
                errorMessage = "请求数据无效";
                break;

            case 857001:
                errorMessage = "目标群组不存在";
                break;

            case 857002:
                errorMessage = "目标不在线";
                break;

            case 857003:
                errorMessage = "目标用户不存在";
                break;

            case 857004:
                errorMessage = "透传消息长度超过限制";
                break;

            case 857005:
                errorMessage = "请求用户不在群组中";
                break;

            case 857006:
                errorMessage = "目标不能为自己";
                break;

            case 859001:
                errorMessage = "用户已经在目标群组中";
                break;

            case 859002:
                errorMessage = "目标群组类型不支持申请入群";
                break;

            // The 872xxx codes report session and audio/video engine state, and many ask the user
            // to log in again. 872001 and 872002 share one text, and so do 872100 and 872101, and
            // 872103 and 872104.
            case 872001:
                errorMessage = "状态异常，请重新登录";
                break;
            case 872002:
                errorMessage = "状态异常，请重新登录";
                break;
            case 872003:
                errorMessage = "已在聊天中";
                break;
            case 872004:
                errorMessage = "请重新登录";
                break;
            case 872100:
                errorMessage = "音视频引擎初始化失败，请重新登录";
                break;
            case 872101:
                errorMessage = "音视频引擎初始化失败，请重新登录";
                break;
            case 872102:
                errorMessage = "网络异常导致音视频引擎初始化失败，请重新登录";
                break;
            case 872103:
                errorMessage = "音视频引擎初始化失败";
                break;
            case 872104:
                errorMessage = "音视频引擎初始化失败";
                break;
            case 872105:
                errorMessage = "音视频引擎初始化失败，请开启权限";
                break;
            case 872106:
                errorMessage = "音视频引擎未初始化，请重新登录";
                break;

            // The 898xxx codes are server API errors; several texts are repeated in the 899xxx
            // block, for example 898001 and 899001, or 898030 and 899030.
            case 898001:
                errorMessage = "用户已存在";
                break;
            case 898002:
                errorMessage = "用户不存在, 并且指出了不存在的用户名称";
                break;
            case 898003:
                errorMessage = "请求参数不合法";
                break;
            case 898004:
                errorMessage = "更新密码操作，用户密码错误";
                break;
            case 898006:
                errorMessage = "Group id不存在";
                break;
            case 898007:
                errorMessage = "校验信息为空";
                break;
            case 898008:
                errorMessage = "校验失败";
                break;
            case 898009:
                errorMessage = "appkey不存在";
                break;
            case 898010:
                // The text itself says the SDK normally refetches the token; this method only
                // reports it and takes no action.
                errorMessage = "API请求 token 过期。正常情况下SDK会自动重新获取 token。";
                break;
            case 898011:
                errorMessage = "查询的appkey不具备跨应用权限 或者appkey不存在";
                break;
            case 898030:
                errorMessage = "系统繁忙，稍后重试";
                break;
            case 898031:
                errorMessage = "音视频服务还未开通，请参考doc和portal里的规则开通服务";
                break;


            //IM
            case 899000:
                // The 899xxx block is marked as IM errors and mostly parallels 898xxx with the
                // same or nearly the same wording.
                errorMessage = "系统内部错误";
                break;
            case 899001:
                errorMessage = "用户已存在";
                break;
            case 899002:
                errorMessage = "用户不存在";
                break;
            case 899003:
                errorMessage = "参数错误，Request Body参数不符合要求;resend 值不符合要求;用户名或者密码不合法;群组Group id不合法";
                break;
            case 899006:
                errorMessage = "Group id 不存在";
                break;
            case 899007:
                errorMessage = "校验信息为空";
                break;
            case 899008:
                errorMessage = "校验失败";
                break;
            case 899009:
                errorMessage = "Appkey不存在";
                break;
            case 899011:
                errorMessage = "重复添加群成员";
                break;
            case 899012:
                errorMessage = "没有足够位置添加此次请求的成员";
                break;
            case 899013:
                // The batch limit of 500 quoted here is only text; this class does not check list
                // sizes.
                errorMessage = "注册列表大于500，批量注册最大长度为500";
                break;
            case 899014:
                errorMessage = "添加操作操作成功 remove操作有username不存在讨论组中 remove失败";
                break;
            case 899015:
                errorMessage = "用户加入讨论组达到上限";
                break;
            case 899016:
                errorMessage = "用户没有管理员权限发送信息";
                break;
            case 899017:
                errorMessage = "用户已经被添加进黑名单";
                break;
            case 899018:
                errorMessage = "管理员不能被添加进黑名单";
                break;
            case 899019:
                errorMessage = "删除目标黑名单用户不存在黑名单中";
                break;
            case 899020:
                errorMessage = "跨应用失败";
                break;
            case 899021:
                errorMessage = "查询失败 应该使用跨应用api";
                break;
            case 899030:
                errorMessage = "系统繁忙，稍后重试";
                break;
            case 899043:
                errorMessage = "已经设置此用户为消息免打扰，重复设置错误";
                break;
            case 899044:
                errorMessage = "取消消息免打扰用户时，该用户不存在当前设置中";
                break;
            case 899045:
                errorMessage = "设置群组消息免打扰时，群组不存在该系统中";
                break;
            case 899046:
                errorMessage = "设置群组消息免打扰时，设置的群组，用户不在该群组中";
                break;
            case 899047:
                errorMessage = "已经设置此群组为消息免打扰，重复设置错误";
                break;
            case 899048:
                errorMessage = "已经设置全局为消息免打扰，重复设置错误";
                break;
            case 899049:
                errorMessage = "取消消息免打扰群组时，该群组不存在当前设置中";
                break;
            // 899050 returns the same text as 899048, so these two codes cannot be told apart by
            // message.
            case 899050:
                errorMessage = "已经设置全局为消息免打扰，重复设置错误";
                break;
            case 899070:
                errorMessage = "添加的好友已经存在好友列表中";
                break;
            case 899071:
                errorMessage = "更新的好友不存在好友列表中";
                break;
            case 899081:
                errorMessage = "聊天室ID不存在";
                break;
            case 899082:
                errorMessage = "用户不在聊天室中";
                break;

            //实时音视频错误
            case 7100001:
                // Seven-digit codes start here; they are well within int range, so no widening is
                // needed.
                errorMessage = "音视频信令通知目标用户为空或者目标已全部登出";
                break;
            case 7100002:
                errorMessage = "音视频被邀请的用户已登出";
                break;
            case 7100006:
                errorMessage = "音视频服务试用时长不够，停用";
                break;

            // modify chat room error
            case 7130001:
                // The 7130xxx codes cover making a chat-room member an admin. 7130005 and 7132004
                // share one chat-room-not-found text, and 7130007 and 7132007 share one
                // empty-target text.
                errorMessage = "用户没有权限设置管理员";
                break;
            case 7130002:
                errorMessage = "设置为管理员的成员已经是管理员";
                break;
            case 7130003:
                errorMessage = "设置为管理员的成员是个聊天室owner";
                break;
            case 7130004:
                errorMessage = "超过管理员最大数量";
                break;
            case 7130005:
                errorMessage = "聊天室不存在";
                break;
            case 7130006:
                errorMessage = "设置为管理员的成员不在聊天室中";
                break;
            case 7130007:
                errorMessage = "设置目标为空";
                break;

            //remove chat room admin error
            case 7131001:
                // The 7131xxx codes are failures when revoking admin rights; the text notes that
                // only the owner may do this.
                errorMessage = "用户没有权限删除管理员资格（只有owner才能删除管理员资格）";
                break;
            case 7131002:
                errorMessage = "对不是管理员的用户删除其管理员资格";
                break;

            //modify chat room black list error
            case 7132001:
                // The 7132xxx codes are chat-room blacklist additions, with owner and admin
                // refusals kept as separate codes.
                errorMessage = "用户没有权限设置黑名单";
                break;
            case 7132002:
                errorMessage = "owner不能被设为黑名单";
                break;
            case 7132003:
                errorMessage = "管理员不能被设为黑名单";
                break;
            case 7132004:
                errorMessage = "聊天室不存在";
                break;
            case 7132005:
                errorMessage = "超过黑名单最大数量";
                break;
            case 7132006:
                errorMessage = "添加黑名单的成员已在黑名单中";
                break;
            case 7132007:
                errorMessage = "设置目标为空";
                break;

            //remove chat room black list error
            case 7133001:
                // 7133001 is the only chat-room blacklist removal code handled; other 7133xxx
                // values fall to default.
                errorMessage = "删除黑名单的成员不在黑名单中";
                break;

            // Any value without a case lands here, including 0, negative numbers and the unlisted
            // codes between the listed ones. The caller always gets a generic failure text asking
            // the user to log in again, and no exception is thrown.
            default:
                errorMessage = "失败，请重新登录";
                break;
        }
        // A single return after the switch works because each case ends in break after assigning
        // the message.
        return errorMessage;
    }


    /**
     * Maps an SDK disconnect reason to a short Chinese text describing how the call ended, using
     * the same assign-then-return pattern as the status-code lookup.
     */
    public static String getCallDisconnected(JMRtcClient.DisconnectReason reason) {
        String errorMessage;
        // Switching on an enum reference reads its ordinal, so a null reason throws
        // NullPointerException instead of reaching default.
        switch (reason) {
            case busy:
                errorMessage = "通话连接断开，对方正忙";
                break;
            // cancel is reported to the user as a connection timeout, not as a cancellation.
            case cancel:
                errorMessage = "通话连接超时";
                break;
            case hangup:
                errorMessage = "已挂断";
                break;
            case offline:
                errorMessage = "通话连接断开，已离线";
                break;
            case refuse:
                errorMessage = "已拒听";
                break;
            // Any enum constant not named above ends here with a plain call-disconnected text, so
            // a reason without its own case still produces a message.
            default:
                errorMessage = "通话连接断开";
                break;
        }
        return errorMessage;
    }


}
