/*
 * Builds a scene-graph group from two QuadCone copies with the same height, width, colours and
 * shininess, each under its own TransformGroup so that the two copies differ only in orientation.
 */
import javax.media.j3d.Group;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;

class OctaCone extends Group {
    private QuadCone q1;
    private QuadCone q2;
    
    public OctaCone(float height, float width, Color3f color, Color3f light, Color3f ambient, Color3f specular, float shininess) {
    super();
        q1 = new QuadCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot1 = new Transform3D();
        transRot1.rotZ(Math.PI/4.0);
        TransformGroup tgRot1 = new TransformGroup(transRot1);
        tgRot1.addChild(q1);
        this.addChild(tgRot1);
        
        q2 = new QuadCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot2 = new Transform3D();
        // Same 45-degree Z turn as the first copy, so both copies start out aligned.
        transRot2.rotZ(Math.PI/4.0);
        TransformGroup tgRot2 = new TransformGroup(transRot2);
        Transform3D transRot3 = new Transform3D();
        transRot3.rotY(Math.PI/2.0);
        TransformGroup tgRot3 = new TransformGroup(transRot3);
        tgRot2.addChild(q2);
        // Because tgRot2 is nested inside tgRot3, the Z turn is applied first and the Y quarter
        // turn after it, leaving the second copy turned 90 degrees about Y relative to the first.
        tgRot3.addChild(tgRot2);
        this.addChild(tgRot3);
    }
}
