/*
 * Part of the stand-in backend (see StubServer): uploaded attachments, kept with their bytes in
 * memory. A file uploaded before its document is first saved carries the form's temporary
 * (negative) workId; the document's add call names it in attachIds and bind() moves it to the
 * document's id.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Attachments implements Routes.Handler {
    private static final String BASE = "common/attachment/";

    private static class File {
        int id;
        int workId;
        String category;
        String moduleType;
        String fileName;
        String createTime;
        byte[] bytes;
    }

    private final List<File> files = new ArrayList<>();
    /** attachment ids, apart from the document ids */
    private int nextId = 1;

    @Override
    public Object handle(Request req) {
        switch (req.path) {
            case BASE + "uploadFile.json":
                return upload(req);
            case BASE + "list.json":
                return list(req);
            case BASE + "delete.json":
                return delete(req);
            case BASE + "downloadFile.json":
                return download(req);
            default:
                return null;
        }
    }

    /** multipart parts as UploadFileModel sends them: workId, category, moduleType, name, file */
    private Object upload(Request req) {
        Request.Upload upload = req.files.get("file");
        if (upload == null) {
            return Reply.fail(Reply.REFUSED, "没有上传文件");
        }
        File file = byId(add(req.intParam("workId", 0), req.param("category", ""), req.param("moduleType", ""),
                req.param("name", upload.fileName), upload.bytes));
        if ("member_attachment".equals(file.category)) {
            // the member's own picture is the avatar: login and the profile card show it from now on
            req.session.user.addProperty("headImgId", file.id);
        }
        JsonObject reply = Reply.ok("上传成功");
        reply.add("entity", Reply.wrap("attachmentDTO", dto(file)));
        return reply;
    }

    /** keeps a file (an upload, a seeded one, a published APK); its id */
    int add(int workId, String category, String moduleType, String fileName, byte[] bytes) {
        File file = new File();
        file.id = nextId++;
        file.workId = workId;
        file.category = category;
        file.moduleType = moduleType;
        file.fileName = fileName;
        file.createTime = Data.now();
        file.bytes = bytes;
        files.add(file);
        return file.id;
    }

    /** the files of one document and category (Attachment bean) */
    private Object list(Request req) {
        int workId = req.intParam("workId", 0);
        String category = req.param("category");
        String moduleType = req.param("moduleType");
        List<JsonObject> found = new ArrayList<>();
        for (File file : files) {
            if (file.workId == workId && (category == null || category.equals(file.category))
                    && (moduleType == null || moduleType.equals(file.moduleType))) {
                found.add(dto(file));
            }
        }
        return Reply.entities(Reply.rows("attachmentDTO", found));
    }

    private Object delete(Request req) {
        List<String> ids = java.util.Arrays.asList(req.param("ids", "").split(","));
        for (Iterator<File> it = files.iterator(); it.hasNext(); ) {
            if (ids.contains(String.valueOf(it.next().id))) {
                it.remove();
            }
        }
        return Reply.ok("删除成功");
    }

    private Object download(Request req) {
        File file = byId(req.intParam("id", 0));
        if (file == null) {
            return new Reply.Bytes(404, "text/plain;charset=UTF-8", "附件不存在".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply.Bytes(200, "application/octet-stream", file.bytes);
    }

    /** moves the files named in attachIds (comma-joined) to the saved document */
    void bind(String attachIds, int workId) {
        if (attachIds == null) {
            return;
        }
        for (String id : attachIds.split(",")) {
            File file = id.trim().isEmpty() ? null : byId(Integer.parseInt(id.trim()));
            if (file != null) {
                file.workId = workId;
            }
        }
    }

    int count(int workId) {
        int count = 0;
        for (File file : files) {
            if (file.workId == workId) {
                count++;
            }
        }
        return count;
    }

    private File byId(int id) {
        for (File file : files) {
            if (file.id == id) {
                return file;
            }
        }
        return null;
    }

    private static JsonObject dto(File file) {
        JsonObject dto = new JsonObject();
        dto.addProperty("id", file.id);
        dto.addProperty("fileName", file.fileName);
        dto.addProperty("fileSize", file.bytes.length);
        dto.addProperty("createTime", file.createTime);
        return dto;
    }
}
